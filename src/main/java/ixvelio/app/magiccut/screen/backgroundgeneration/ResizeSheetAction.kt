/*
 * Callback for the resize sheet: kind 0 handles a picked template, and any other kind just
 * dismisses. Picking the original logs an event and closes without a result. Any other pick logs
 * the template's name and posts its aspect ratio under "data" as the fragment result before
 * closing.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.magiccut.data.template.Template

class ResizeSheetAction(
    private val sheet: ResizeBackgroundGenerationBottomSheet,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // value must be a Template; anything else throws ClassCastException.
                val template = value as Template
                if (template.id == "Template_Original_Id") {
                    Firebase.analytics.logEvent("RESIZE_CLICK_ORG", Bundle())
                } else {
                    val name = template.getName(sheet.requireContext())
                    Firebase.analytics.logEvent(
                        "BACKGROUND_GENERATION_CLICK_SIZE_TEMPLATE", bundleOf("template_size" to name)
                    )
                    sheet.setFragmentResult(
                        "ResizeBackgroundGenerationBottomSheetFragment",
                        bundleOf("data" to template.aspectRatio)
                    )
                }
                sheet.dismiss()
            }
            else -> sheet.dismiss()
        }
    }
}
