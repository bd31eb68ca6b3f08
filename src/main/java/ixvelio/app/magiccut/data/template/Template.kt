/*
 * Describes one template: id and title, aspect ratio, background colour or image, thumbnail and
 * pro flag, all Serializable so they can travel in intents and bundles.
 */
package ixvelio.app.magiccut.data.template

import android.content.Context
import helpers.stringByName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; Gson uses it, and
 * fields missing from the JSON keep these defaults.
 */
data class Template(
    val id: String = "",
    val titleIdName: String? = null,
    val title: String? = null,
    val aspectRatio: AspectRatio? = null,
    val background: Background? = null,
    val optimizeThumbnailUrl: String? = null,
    val requiredPro: Boolean? = null,
) : Serializable {

    /** The string resource named by titleIdName, else the title. */
    fun getName(context: Context): String =
        stringByName(context, titleIdName) ?: title ?: ""
}

data class Background(val color: String? = null, val image: Image? = null) : Serializable

data class Image(val path: String? = null) : Serializable

data class AspectRatio(val width: Int = 0, val height: Int = 0) : Serializable
