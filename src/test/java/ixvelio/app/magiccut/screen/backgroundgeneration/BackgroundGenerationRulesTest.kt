/*
 * Checks the screen's rules one at a time, away from the full generation flow: the progress bar
 * and gen-more visibility, how a single grid cell renders, the Epoxy model's equality and required
 * attributes, and which paths count as local image files. The activity is built without a cutout,
 * and hand-made templates are fed directly to ProgressUpdateCoroutine and to
 * GenerateBackgroundItemModel. Each cell is inflated, bound and post-bound by hand so its views
 * can be read without a RecyclerView.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import helpers.isFileImagePath
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Image
import ixvelio.app.magiccut.data.template.Template
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundGenerationRulesTest {

    private val activity = Robolectric.buildActivity(BackgroundGenerationActivity::class.java).setup().get()

    /**
     * The id is the path as a string, so a null path gives the id "null". The second argument is a
     * title key that the cell shows as "Original", and pro becomes requiredPro.
     */
    private fun template(path: String?, pro: Boolean? = null, color: String? = null) =
        Template("$path", "common_original", null, null, Background(color, Image(path)), null, pro)

    @Test
    fun progressCountsFinishedTemplatesAndGenMoreWaitsForNothingLeft() = with(activity.binding) {
        val list = listOf(template("/a.png"), template(null), template("file:///c.jpg"), template("https://d.png"))
        // lifecycleScope runs on the immediate main dispatcher, so the coroutine has updated the
        // views before the next line reads them.
        activity.lifecycleScope.launch { ProgressUpdateCoroutine(list, activity)() }
        // The bar counts 100 steps per template: a max of 4 × 100 = 400 and a progress of 2 × 100
        // = 200.
        assertEquals(listOf(400, 200, "2/4", true), listOf(progressBar.max, progressBar.progress, "${tvProgress.text}", layoutProgress.isVisible))
        // With the single finished template nothing is left to do, so both the progress row and
        // the gen-more cell are hidden.
        activity.lifecycleScope.launch { ProgressUpdateCoroutine(list.take(1), activity)() }
        assertFalse(layoutProgress.isVisible || activity.controller.showGenMore)
    }

    /**
     * Sets every attribute the model needs, including gridCol. The listener is optional, so it may
     * stay null.
     */
    private fun model(item: Template, listener: View.OnClickListener? = null) = GenerateBackgroundItemModel().apply {
        id(item.id)
        this.item = item
        gridCol = "2"
        clickListener = listener
    }

    /**
     * The view is built inside a FrameLayout parent so its layout params resolve. handlePostBind
     * runs after bind to match the order Epoxy uses.
     */
    private fun shown(item: Template) = model(item).let { m ->
        (m.buildView(FrameLayout(activity)) as GenerateBackgroundItemView).also { m.bind(it); m.handlePostBind(it, 0) }.binding
            .run { listOf(progress.isVisible, iconPro.isVisible, cardView.foreground != null, "${title.text}") }
    }

    @Test
    fun cellShowsSpinnerTitleProIconAndWhiteStroke() {
        // An unfinished free cell shows the spinner, and a white background adds a foreground
        // stroke to the card.
        assertEquals(listOf(true, false, true, "Original"), shown(template(null, color = "#FFFFFF")))
        // An unfinished pro cell shows the pro icon instead of the spinner. A black background
        // gets no stroke.
        assertEquals(listOf(false, true, false, "Original"), shown(template(null, true, "#000")))
        assertEquals(listOf(false, false, false, "Original"), shown(template("/c.png")))
    }

    @Test
    fun cellModelComparesListenersByPresenceAndNeedsItsAttributes() {
        val item = template(null)
        val first = model(item) { }
        // Two different lambdas still count as equal, because only the presence of a listener is
        // compared.
        assertEquals(first, model(item) { })
        assertEquals(first.hashCode(), model(item) { }.hashCode())
        // A model with no listener hashes differently from one that has a listener.
        assertNotEquals(first.hashCode(), model(item).hashCode())
        assertNotEquals(first, model(item.copy(title = "u")) { })
        val controller = object : EpoxyController() {
            // gridCol is left unset here, so building the models fails the required-attribute
            // check with IllegalStateException.
            override fun buildModels() = GenerateBackgroundItemModel().also { it.id(1); it.item = item }.addTo(this)
        }
        assertThrows(IllegalStateException::class.java) { controller.requestModelBuild() }
        val built = object : EpoxyController() { override fun buildModels() = model(item).addTo(this) }
        built.requestModelBuild()
        assertEquals(1, built.adapter.itemCount)
    }

    @Test
    fun fileImagePathsAreLocalImageFiles() {
        listOf("/a.png", "file:///b.JPG").forEach { assertTrue(it.isFileImagePath()) }
        // Rejects a null or blank path, a remote URL, a non-image extension and a relative path.
        listOf(null, " ", "https://h/a.png", "/a.txt", "a.png").forEach { assertFalse(it.isFileImagePath()) }
    }
}
