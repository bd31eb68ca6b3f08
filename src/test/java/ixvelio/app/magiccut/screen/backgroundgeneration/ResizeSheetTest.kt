/*
 * Opens the resize bottom sheet from the generation screen and checks what it lists and what each
 * choice does. Events go into a shared in-memory FirebaseAnalytics list. Because the sheet is set
 * up after the activity, the list is cleared just before the resize button is pressed, so each
 * test sees only the events logged from that point on.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.firebase.analytics.ktx.FirebaseAnalytics
import ixvelio.app.magiccut.customview.LabelModel
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.idleUntil
import ixvelio.app.magiccut.launchWithCutout
import ixvelio.app.magiccut.tap
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResizeSheetTest {

    private val activity = launchWithCutout()

    /**
     * The list lives on an object and persists across tests, so it is cleared before the click
     * that logs the launch event.
     */
    private val sheet = FirebaseAnalytics.events.clear().let {
        activity.binding.btnResize.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("resize") != null }
        activity.supportFragmentManager.findFragmentByTag("resize") as ResizeBackgroundGenerationBottomSheet
    }

    /**
     * A getter, so each read fetches the current RecyclerView from the sheet's binding.
     */
    private val options get() = sheet.binding.rcvOptions

    private fun dismissed() = idleUntil { activity.supportFragmentManager.findFragmentByTag("resize") == null }

    private fun events() = FirebaseAnalytics.events.map { it.first }

    @Test
    fun opensWithTheOriginalFirstAndSelectedAndNoDummies() {
        idleUntil { options.adapter!!.itemCount > 0 }
        // The cast to LabelModel fails if any other model type is in the list, which is how the
        // test rules out dummy models.
        val models = (options.adapter as EpoxyControllerAdapter).copyOfModels.map { it as LabelModel }
        assertEquals(
            listOf("Original 1000 × 1000" to true, "Square 1080 × 1080" to false, "Story 1080 × 1920" to false, "Landscape 1920 × 1080" to false),
            models.map { it.text to it.selected }
        )
        assertEquals("Background size", "${sheet.binding.tvTitle.text}")
        // Opening the sheet logs exactly one event.
        assertEquals(listOf("BACKGROUND_GENERATION_LAUNCH"), events())
    }

    @Test
    fun pickingASizeRegeneratesAtItsRatio() {
        // Index 2 is the Story option, 1080 × 1920, in the order checked above.
        options.tap(2)
        dismissed()
        assertEquals("BACKGROUND_GENERATION_CLICK_SIZE_TEMPLATE", events().last())
        assertEquals("Story", FirebaseAnalytics.events.last().second.getString("template_size"))
        // Picking a size restarts loading, and the first loading item takes the chosen ratio.
        assertEquals(AspectRatio(1080, 1920), activity.viewModel.loading.first().aspectRatio)
    }

    @Test
    fun pickingTheOriginalKeepsTheRatio() {
        options.tap(0)
        dismissed()
        assertEquals("RESIZE_CLICK_ORG", events().last())
        // The original option leaves the ratio at the cutout's 1000 × 1000.
        assertEquals(AspectRatio(1000, 1000), activity.viewModel.ratio)
    }

    @Test
    fun cancelDismisses() {
        sheet.binding.ivCancel.performClick()
        dismissed()
    }
}
