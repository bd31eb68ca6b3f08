package ixvelio.app.magiccut.screen.home.view

import com.airbnb.epoxy.EpoxyController

class HomeCutoutEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
