/*
 * Shows each collection category as a plain white label of its title, keyed by its id; setItems
 * replaces the list and rebuilds. The second controller builds no models.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.magiccut.customview.LabelModel
import ixvelio.app.magiccut.data.editor.ImageGraphicCategory

open class CollectionCategoryEpoxyController : EpoxyController() {

    var items: List<ImageGraphicCategory> = emptyList()
        private set

    fun setItems(items: List<ImageGraphicCategory>) {
        this.items = items
        requestModelBuild()
    }

    override fun buildModels() {
        // Epoxy expects distinct model ids, so category ids should not repeat.
        items.forEach { LabelModel(it.title).id(it.id).addTo(this) }
    }
}

class CollectionEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
