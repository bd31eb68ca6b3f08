package ixvelio.app.magiccut.screen.backgroundgeneration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import generation.GenerationServer
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Image
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The generation server's client; null arguments default to the application and its cache. */
open class BackgroundGenerationBase(context: Context?, server: GenerationServer?) {

    val context: Context = context ?: AppContextHolder.application()

    private val server = server ?: GenerationServer(File(this.context.cacheDir, "generated"))

    /** Uploads the cutout at uri and returns the generated image, or null when none comes back. */
    suspend fun generateImage(
        prompt: String, aspectRatio: AspectRatio, uri: Uri, width: Int, height: Int, seed: Long?,
    ): Image? = withContext(Dispatchers.IO) {
        val cutout = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
        server.generate(prompt, aspectRatio.width, aspectRatio.height, width, height, cutout, seed)
            ?.let { Image(it.path) }
    }

    fun loadImage(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
