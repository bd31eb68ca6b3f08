/*
 * Holds an image or graphic category; the two TypeToken subclasses carry the List type Gson needs
 * to parse such lists.
 */
package ixvelio.app.magiccut.data.editor

import com.google.gson.reflect.TypeToken

data class ImageGraphicCategory(
    val id: String,
    val path: String,
    val title: String,
    val width: Int,
    val height: Int,
)

class ImageCategoryListType : TypeToken<List<ImageGraphicCategory>>()

class GraphicCategoryListType : TypeToken<List<ImageGraphicCategory>>()
