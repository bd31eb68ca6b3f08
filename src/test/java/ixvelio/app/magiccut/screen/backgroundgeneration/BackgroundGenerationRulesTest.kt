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
import ixvelio.app.magiccut.idleUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundGenerationRulesTest {

    private val activity = Robolectric.buildActivity(BackgroundGenerationActivity::class.java).setup().get()

    private fun template(id: String, path: String?, pro: Boolean? = null, color: String? = null) =
        Template(id = id, title = id, background = Background(color, Image(path)), requiredPro = pro)

    @Test
    fun progressCountsFinishedTemplatesAndTicksOn() {
        val list = listOf(template("a", "/x/a.png"), template("b", null), template("c", "file:///x/c.jpg"), template("d", "https://x/d.png"))
        activity.lifecycleScope.launch { ProgressUpdateCoroutine(list, activity)() }
        assertEquals(400, activity.binding.progressBar.max)
        assertEquals(200, activity.binding.progressBar.progress)
        assertEquals("2/4", activity.binding.tvProgress.text.toString())
        assertEquals(View.VISIBLE, activity.binding.layoutProgress.visibility)
        assertFalse(activity.controller.showGenMore)
        idleUntil { activity.binding.progressBar.progress > 210 }

        activity.lifecycleScope.launch { ProgressUpdateCoroutine(list.take(1), activity)() }
        assertEquals(View.GONE, activity.binding.layoutProgress.visibility)
        // Nothing planned is left to start, so gen-more stays hidden.
        assertFalse(activity.controller.showGenMore)
    }

    private fun model(item: Template, listener: View.OnClickListener?) = GenerateBackgroundItemModel().apply {
        id(item.id)
        this.item = item
        gridCol = "2"
        assignedAttributes.set(0)
        assignedAttributes.set(1)
        clickListener = listener
    }

    private fun bound(item: Template): GenerateBackgroundItemView {
        val view = model(item, null).buildView(FrameLayout(activity)) as GenerateBackgroundItemView
        model(item, null).apply { bind(view) }.handlePostBind(view, 0)
        return view
    }

    @Test
    fun cellShowsSpinnerTitleProIconAndWhiteStroke() {
        val unfinished = bound(template("a", null, color = "#FFFFFF").copy(titleIdName = "common_original"))
        assertTrue(unfinished.binding.progress.isVisible)
        assertEquals("Original", unfinished.binding.title.text.toString())
        assertNotNull(unfinished.binding.cardView.foreground)

        val lockedPro = bound(template("b", null, pro = true, color = "#000000"))
        assertFalse(lockedPro.binding.progress.isVisible)
        assertTrue(lockedPro.binding.iconPro.isVisible)
        assertNull(lockedPro.binding.cardView.foreground)

        val finished = bound(template("c", "/x/c.png"))
        assertFalse(finished.binding.progress.isVisible)
        assertFalse(finished.binding.iconPro.isVisible)
    }

    @Test
    fun cellModelComparesListenersByPresenceAndNeedsItsAttributes() {
        val item = template("a", null)
        val first = model(item, View.OnClickListener { })
        val second = model(item, View.OnClickListener { })
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertNotEquals(first, model(item, null))
        assertNotEquals(first.hashCode(), model(item, null).hashCode())
        assertNotEquals(first, model(item.copy(title = "other"), first.clickListener))

        val controller = object : EpoxyController() {
            override fun buildModels() = GenerateBackgroundItemModel().also { it.id(1); it.item = template("x", null) }.addTo(this)
        }
        assertThrows(IllegalStateException::class.java) { controller.requestModelBuild() }
    }

    @Test
    fun fileImagePathsAreLocalImageFiles() {
        listOf("/data/a.png", "file:///data/b.JPG", "/c.webp").forEach { assertTrue(it, it.isFileImagePath()) }
        listOf(null, "", "  ", "https://host/a.png", "/data/a.txt", "a.png").forEach { assertFalse("$it", it.isFileImagePath()) }
    }
}
