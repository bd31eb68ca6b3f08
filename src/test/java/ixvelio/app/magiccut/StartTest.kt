/*
 * Launches the generation screen with the test cutout, waits for the first batch, and checks the
 * progress text and the cells the list shows.
 */
package ixvelio.app.magiccut

import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import ixvelio.app.magiccut.screen.backgroundgeneration.GenerateBackgroundItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start here, and the test of its first job: the first batch generated for a cutout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class StartTest {

    @Test
    fun start() {
        val activity = launchWithCutout()
        println("Screen '${activity.title}', cutout ${activity.intent.data}")
        // Waits at least three seconds and then until the progress layout is hidden, so an early
        // hidden state does not end the wait.
        val end = System.currentTimeMillis() + 3000
        idleUntil { !activity.binding.layoutProgress.isVisible && System.currentTimeMillis() > end }
        println("Progress ${activity.binding.tvProgress.text}, bar shown: ${activity.binding.layoutProgress.isVisible}")
        // Only attached children are read, so the tall screen qualifier lets every cell and the
        // button be laid out.
        val shown = activity.binding.rcvTemplates.children.map {
            if (it is GenerateBackgroundItemView) it.binding.run {
                "Cell '${title.text}': spinner ${progress.isVisible}, pro ${iconPro.isVisible}, " +
                    "thumbnail ${viewThumbnail.drawable?.intrinsicWidth} px, ${it.getItem().background?.image?.path}"
            } else "Button '${(it as TextView).text}'"
        }.onEach(::println).map { it.substringBefore(", thumbnail") }.toList()
        assertEquals("3/3", "${activity.binding.tvProgress.text}")
        // Thumbnail size and path are printed but cut off before comparing; the first three
        // prompts must show hidden spinners and no pro icon, followed by the gen-more label.
        assertEquals(
            listOf("White studio", "Marble podium", "Sunny beach")
                .map { "Cell '$it': spinner false, pro false" } + "Button 'Generate 3 more'",
            shown
        )
    }
}
