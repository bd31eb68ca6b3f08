package ixvelio.app.magiccut.screen.home.view

import android.content.res.Resources
import coil.Coil
import coil.request.ImageRequest
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.backgroundgeneration.GenerateBackgroundItemView

object TemplateItemHelper {

    /** Loads the template's background image into the cell's thumbnail; callback gets it once in. */
    fun load(view: GenerateBackgroundItemView, template: Template, sizePx: Int, callback: (Any?) -> Unit) {
        val thumbnail = view.binding.viewThumbnail
        val request = ImageRequest.Builder(thumbnail.context)
            .data(template.background?.image?.path)
            .size(sizePx)
            .placeholder(R.drawable.ic_image_place_holder)
            .target(thumbnail)
            .listener(onSuccess = { _, result -> callback(result.drawable) })
            .build()
        Coil.imageLoader(thumbnail.context).enqueue(request)
    }

    /** The cell's width and height for that many columns and that width/height ratio, or null. */
    fun heightBy(gridCol: String, ratio: Float?): Pair<Int, Int>? {
        val columns = gridCol.toIntOrNull()?.takeIf { it > 0 } ?: return null
        if (ratio == null || ratio <= 0f) return null
        val width = Resources.getSystem().displayMetrics.widthPixels / columns
        return width to (width / ratio).toInt()
    }
}
