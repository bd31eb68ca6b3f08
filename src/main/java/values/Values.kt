package values

import ixvelio.app.magiccut.data.template.Template

fun Boolean?.orFalse(): Boolean = this ?: false

/** The template's width/height, or null without a readable ratio. */
fun Template.toRatio(): Float? =
    aspectRatio?.takeIf { it.height > 0 }?.let { it.width.toFloat() / it.height }
