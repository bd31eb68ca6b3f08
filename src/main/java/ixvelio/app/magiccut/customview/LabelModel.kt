package ixvelio.app.magiccut.customview

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.airbnb.epoxy.EpoxyModelWithView
import java.util.Objects

/**
 * One line of text on a colour: a swatch, a category, a size option or the gen-more cell. The
 * selected one is bold; the text is black on light colours and white on dark ones.
 */
class LabelModel(
    val text: String,
    val color: Int = Color.WHITE,
    val selected: Boolean = false,
    val onClick: (() -> Unit)? = null,
) : EpoxyModelWithView<TextView>() {

    override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        setPadding(32, 24, 32, 24)
    }

    override fun bind(view: TextView) {
        view.text = text
        view.setBackgroundColor(color)
        view.setTextColor(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
        view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
    }

    override fun equals(other: Any?) = other is LabelModel && super.equals(other) &&
        text == other.text && color == other.color && selected == other.selected

    override fun hashCode() = Objects.hash(super.hashCode(), text, color, selected)
}
