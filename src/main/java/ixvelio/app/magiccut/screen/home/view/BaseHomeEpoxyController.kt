package ixvelio.app.magiccut.screen.home.view

import com.airbnb.epoxy.EpoxyController

class BaseHomeEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
