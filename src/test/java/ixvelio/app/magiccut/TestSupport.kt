package ixvelio.app.magiccut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.editor.ImageUploader
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A cutout: a red disc on a transparent square. */
fun cutoutBitmap(): Bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).also {
    Canvas(it).drawCircle(20f, 20f, 15f, Paint().apply { color = Color.RED })
}

fun cutoutUri(): Uri = ImageUploader.saveBitmap(AppContextHolder.application(), cutoutBitmap())!!

/** Runs the main looper, with its clock, until done holds; fails after 30 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
