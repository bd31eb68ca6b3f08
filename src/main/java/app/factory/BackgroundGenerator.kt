package app.factory

import android.graphics.Bitmap
import android.net.Uri
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Image
import ixvelio.app.magiccut.screen.backgroundgeneration.BackgroundGenerationBase
import ixvelio.app.magiccut.data.editor.ImageUploader

class BackgroundGenerator() : BackgroundGenerationBase(null, null) {

    /**
     * Returns null when the bitmap cannot be saved or when no image is generated. The width and
     * height sent are those of the source bitmap.
     */
    suspend fun generateBackground(prompt: String, aspectRatio: AspectRatio, bitmap: Bitmap): Any? {
        val uri: Uri = ImageUploader.saveBitmap(context, bitmap) ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val image: Image = generateImage(prompt, aspectRatio, uri, width, height, null) ?: return null
        val path = image.path ?: ""
        return loadImage(path)
    }
}
