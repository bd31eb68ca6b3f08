/*
 * Helpers for Robolectric tests: a cutout bitmap, an activity launched on it, a looper loop that
 * waits for a condition, and a tap on a list position.
 */
package ixvelio.app.magiccut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.editor.ImageUploader
import ixvelio.app.magiccut.screen.backgroundgeneration.BackgroundGenerationActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A transparent 40 × 40 bitmap with a red circle of radius 15 at its centre.
 */
fun cutoutBitmap(): Bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).also {
    Canvas(it).drawCircle(20f, 20f, 15f, Paint().apply { color = Color.RED })
}

/**
 * Saves the cutout to the cache and passes its file Uri as intent data; setup runs onCreate, so
 * the first batch starts.
 */
fun launchWithCutout(): BackgroundGenerationActivity = Robolectric.buildActivity(
    BackgroundGenerationActivity::class.java,
    Intent(Intent.ACTION_MAIN).setData(ImageUploader.saveBitmap(AppContextHolder.application(), cutoutBitmap()))
).setup().get()

/** Runs the main looper, with its clock, until done holds. */
fun idleUntil(done: () -> Boolean) {
    // Gives up after 30 seconds of real time with an IllegalStateException.
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor advances the paused main looper's clock and runs what falls due, while the sleep
        // gives IO-thread work real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

fun RecyclerView.tap(position: Int) {
    scrollToPosition(position)
    // The holder exists only once the scrolled-to position is laid out.
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
