/*
 * An Epoxy controller that builds no models, so its list stays empty.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import com.airbnb.epoxy.EpoxyController

class EditorMainMenuEpoxyController : EpoxyController() {

    override fun buildModels() {}
}
