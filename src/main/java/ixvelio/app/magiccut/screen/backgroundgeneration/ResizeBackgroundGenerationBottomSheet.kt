/*
 * Bottom sheet listing aspect-ratio templates for background generation, headed by an "Original"
 * entry built from the ratio passed in the arguments. onCreateView inflates the layout and binds
 * its three required views by hand. onViewCreated fills a ResizeController and hands selection and
 * cancel to ResizeSheetAction, which dismisses the sheet and, for a non-original pick, returns the
 * chosen ratio as a fragment result.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.BottomSheetBinding
import helpers.isDummyNormal
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.editor.JsonConverter
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.resize.ResizeController
import views.onClick

open class ResizeBackgroundGenerationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: BottomSheetBinding

    /**
     * Read from the "data" argument. A missing argument, or one that is not an AspectRatio, falls
     * back to 1000 by 1000.
     */
    private val originAspectRatio: AspectRatio by lazy {
        arguments?.getSerializable("data") as? AspectRatio ?: AspectRatio(1000, 1000)
    }

    private val controller by lazy { ResizeController() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the ActionSheetStyle theme.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so no layout params are taken from the container.
        val view = inflater.inflate(R.layout.background_generation_resize_bottom_sheet, null, false)
        // id follows each lookup, so the exception below names the first missing view. For
        // example, if rcv_options is absent, id is R.id.rcv_options when the check fails.
        var id = R.id.iv_cancel
        val ivCancel = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cancel)
        if (ivCancel != null) {
            id = R.id.rcv_options
            val rcvOptions = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcv_options)
            if (rcvOptions != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (tvTitle != null) {
                    // The layout root must be a ConstraintLayout; any other root type throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    binding = BottomSheetBinding(root, ivCancel, rcvOptions, tvTitle, 0)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 1 only dismisses the sheet.
        binding.ivCancel.onClick(ResizeSheetAction(this, 1))
        // The original entry carries the incoming ratio and a white background. Its fixed id is
        // what ResizeSheetAction checks to recognise it.
        val original = Template(
            id = "Template_Original_Id",
            titleIdName = "common_original",
            aspectRatio = originAspectRatio,
            background = Background(color = "#ffffff")
        )
        binding.rcvOptions.setItemSpacingDp(12)
        // The original size comes first. Dummy entries are dropped before the list reaches the
        // controller.
        val items = (listOf(original) + JsonConverter.resizeTemplates())
            .filter { !it.isDummyNormal() }
            .toMutableList()
        binding.rcvOptions.setController(controller)
        controller.setItems(items)
        controller.setCallback(ResizeSheetAction(this, 0))
        // Preselects the first template whose ratio equals the incoming one: the original, which
        // comes first with that ratio.
        controller.setSelectedTemplate(items.firstOrNull {
            it.aspectRatio == originAspectRatio
        })

        // Logged on each view creation, so recreating the view logs it again.
        Firebase.analytics.logEvent("BACKGROUND_GENERATION_LAUNCH", Bundle())
    }
}
