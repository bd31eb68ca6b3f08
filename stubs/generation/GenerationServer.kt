// Stand-in for the background generation server, which can't be had here. It answers each request
// with a real image file: the uploaded cutout drawn over a backdrop whose colours come from the
// prompt. Like the real service, it refuses a blank prompt or a cutout it can't read.
package generation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import java.io.File
import kotlin.math.min

class GenerationServer(private val outputDir: File) {

    /** A background at the ratio, as large as fits in width by height, or null when refused. */
    fun generate(prompt: String, ratioWidth: Int, ratioHeight: Int, width: Int, height: Int, cutout: ByteArray, seed: Long?): File? {
        val subject = BitmapFactory.decodeByteArray(cutout, 0, cutout.size)
        if (prompt.isBlank() || subject == null || ratioWidth <= 0 || ratioHeight <= 0 || width <= 0 || height <= 0) return null
        val fit = min(width.toFloat() / ratioWidth, height.toFloat() / ratioHeight)
        val outWidth = (ratioWidth * fit).toInt().coerceAtLeast(1)
        val outHeight = (ratioHeight * fit).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val hash = prompt.hashCode() xor (seed ?: 0L).toInt()
        val top = Color.HSVToColor(floatArrayOf((hash and 0xff) * 360f / 256, 0.45f, 0.95f))
        val bottom = Color.HSVToColor(floatArrayOf((hash shr 8 and 0xff) * 360f / 256, 0.6f, 0.55f))
        val paint = Paint().apply { shader = LinearGradient(0f, 0f, 0f, outHeight.toFloat(), top, bottom, Shader.TileMode.CLAMP) }
        canvas.drawRect(0f, 0f, outWidth.toFloat(), outHeight.toFloat(), paint)
        val scale = min(outWidth * 0.8f / subject.width, outHeight * 0.8f / subject.height)
        val w = subject.width * scale
        val h = subject.height * scale
        canvas.drawBitmap(subject, null, RectF((outWidth - w) / 2, (outHeight - h) / 2, (outWidth + w) / 2, (outHeight + h) / 2), null)
        outputDir.mkdirs()
        val file = File(outputDir, "generated_${System.nanoTime()}.png")
        file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
