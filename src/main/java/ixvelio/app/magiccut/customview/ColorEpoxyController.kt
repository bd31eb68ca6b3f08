/*
 * Turns a list of hex colour strings into labels that show each string on its own colour, keyed by
 * list position; setColors replaces the list and rebuilds.
 */
package ixvelio.app.magiccut.customview

import android.graphics.Color
import com.airbnb.epoxy.EpoxyController

class ColorEpoxyController : EpoxyController() {

    var colors: List<String> = emptyList()
        private set

    fun setColors(colors: List<String>) {
        this.colors = colors
        requestModelBuild()
    }

    override fun buildModels() {
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        colors.forEachIndexed { i, color ->
            LabelModel(color, Color.parseColor(color)).id(i.toLong()).addTo(this)
        }
    }
}
