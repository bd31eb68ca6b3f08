package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController

class GraphicEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
