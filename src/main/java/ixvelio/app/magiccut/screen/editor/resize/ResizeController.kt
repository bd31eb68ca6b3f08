/*
 * Builds the size options from the items and the selected template; each change requests a
 * rebuild, and a click hands the option's template to the callback.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.graphics.Color
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.magiccut.customview.LabelModel
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.template.Template

/** One option per size template, showing its name and ratio; the selected one is marked. */
class ResizeController : EpoxyController() {

    private var items: List<Template> = emptyList()

    private var selectedTemplate: Template? = null

    private var callback: ((Any?) -> Unit)? = null

    fun setItems(items: List<Template>) {
        this.items = items
        requestModelBuild()
    }

    fun setCallback(callback: (Any?) -> Unit) {
        this.callback = callback
    }

    fun setSelectedTemplate(template: Template?) {
        selectedTemplate = template
        requestModelBuild()
    }

    override fun buildModels() {
        val context = AppContextHolder.application()
        items.forEach { template ->
            val ratio = template.aspectRatio?.let { " ${it.width} × ${it.height}" }.orEmpty()
            // Data-class equality compares every field, so a copy that differs in any field is not
            // marked.
            val selected = template == selectedTemplate
            // The selected option gets a yellow background, and LabelModel makes its text bold.
            LabelModel(template.getName(context) + ratio, if (selected) Color.YELLOW else Color.WHITE, selected) {
                callback?.invoke(template)
            }.id(template.id).addTo(this)
        }
    }
}
