/*
 * Saves the bitmap to get a URI, passes it with the prompt, ratio and pixel size to the inherited
 * generation call, then loads the returned path. A null from either step returns null.
 */
package app.factory

import android.graphics.Bitmap
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.backgroundgeneration.BackgroundGenerationBase
import ixvelio.app.magiccut.data.editor.ImageUploader

class BackgroundGenerator : BackgroundGenerationBase(null, null) {

    suspend fun generateBackground(prompt: String, aspectRatio: AspectRatio, bitmap: Bitmap): Any? {
        val uri = ImageUploader.saveBitmap(context, bitmap) ?: return null
        val image = generateImage(prompt, aspectRatio, uri, bitmap.width, bitmap.height, null) ?: return null
        return loadImage(image.path ?: "")
    }
}
