/*
 * An Epoxy controller that builds no models, so its list stays empty.
 */
package ixvelio.app.magiccut.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController

class RatioEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
