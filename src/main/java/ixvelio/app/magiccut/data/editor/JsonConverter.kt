/*
 * Parses the raw resize_templates resource into Templates with one shared Gson; each call reopens
 * and rereads the resource and closes the reader afterwards.
 */
package ixvelio.app.magiccut.data.editor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template

object JsonConverter {

    val gson = Gson()

    fun resizeTemplates(): List<Template> =
        AppContextHolder.application().resources.openRawResource(R.raw.resize_templates).reader().use {
            gson.fromJson(it, object : TypeToken<List<Template>>() {}.type)
        }
}
