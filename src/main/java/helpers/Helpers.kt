package helpers

import ixvelio.app.magiccut.data.template.Template

private val imageExtensions = listOf(".png", ".jpg", ".jpeg", ".webp")

/** A local image file, as a path or a file URI; not null, blank or a web URL. */
fun String?.isFileImagePath(): Boolean {
    if (isNullOrBlank()) return false
    val local = startsWith("/") || startsWith("file:")
    return local && imageExtensions.any { endsWith(it, ignoreCase = true) }
}

/** Dummy entries of the size templates carry an id that starts with "dummy". */
fun Template.isDummyNormal(): Boolean = id.startsWith("dummy")
