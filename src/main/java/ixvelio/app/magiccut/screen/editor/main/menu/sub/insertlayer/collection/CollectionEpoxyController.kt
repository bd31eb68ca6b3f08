package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection

import com.airbnb.epoxy.EpoxyController

class CollectionEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
