package helpers

import android.content.Context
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

/** The app's string resource of that name, or null when there is none. */
fun stringByName(context: Context, name: String?): String? {
    if (name.isNullOrBlank()) return null
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}
