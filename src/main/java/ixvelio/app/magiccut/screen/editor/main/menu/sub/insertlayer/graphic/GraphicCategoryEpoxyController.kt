package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController

/** The graphic categories, shown as the collection categories are. */
class GraphicCategoryEpoxyController : CollectionCategoryEpoxyController()

class GraphicEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
