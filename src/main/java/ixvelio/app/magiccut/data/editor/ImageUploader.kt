/*
 * Writes a bitmap as a PNG into the cache directory under a nanoTime-stamped name and returns its
 * file Uri, or null if compressing or writing fails.
 */
package ixvelio.app.magiccut.data.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

object ImageUploader {

    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? = try {
        val file = File(context.cacheDir, "upload_${System.nanoTime()}.png")
        val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (written) Uri.fromFile(file) else null
    } catch (e: Exception) {
        null
    }
}
