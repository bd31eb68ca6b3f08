// Stand-in for the background generation server, which can't be had here. It answers each request
// with a real image file: the uploaded cutout drawn over a backdrop whose colour comes from the
// prompt. Like the real service, it refuses a blank prompt or a cutout it can't read.
package generation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import java.io.File
import kotlin.math.min

class GenerationServer(private val outputDir: File) {

    /** A background at the ratio, as large as fits in width by height, or null when refused. */
    fun generate(prompt: String, ratioWidth: Int, ratioHeight: Int, width: Int, height: Int, cutout: ByteArray, seed: Long?): File? {
        val subject = BitmapFactory.decodeByteArray(cutout, 0, cutout.size)
        if (prompt.isBlank() || subject == null || ratioWidth <= 0 || ratioHeight <= 0) return null
        val fit = min(width.toFloat() / ratioWidth, height.toFloat() / ratioHeight)
        val w = (ratioWidth * fit).toInt().coerceAtLeast(1)
        val h = (ratioHeight * fit).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val hue = (prompt.hashCode() xor (seed ?: 0L).toInt()).mod(360).toFloat()
        canvas.drawColor(Color.HSVToColor(floatArrayOf(hue, 0.5f, 0.8f)))
        val scale = min(w * 0.8f / subject.width, h * 0.8f / subject.height)
        val dx = (w - subject.width * scale) / 2
        val dy = (h - subject.height * scale) / 2
        canvas.drawBitmap(subject, null, RectF(dx, dy, w - dx, h - dy), null)
        outputDir.mkdirs()
        return File(outputDir, "generated_${System.nanoTime()}.png").also { file ->
            file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
