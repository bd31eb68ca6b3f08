/*
 * Three Epoxy controllers that build no models; a list using any of them stays empty.
 */
package ixvelio.app.magiccut.screen.home.view

import com.airbnb.epoxy.EpoxyController

class HomeTopActionController : EpoxyController() {

    override fun buildModels() {}
}

class HomeCutoutEpoxyController : EpoxyController() {

    override fun buildModels() {}
}

class BaseHomeEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
