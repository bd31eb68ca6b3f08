/*
 * A grid cell view that inflates its layout into itself, binds the child views, and stores the
 * template, column count, click listener and load-more hook its setters give. The listener is not
 * attached here: GenerateBackgroundItemAction calls it, and the controller reads the template back
 * through getItem.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ItemGenerateBackgroundBinding
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template

class GenerateBackgroundItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ItemGenerateBackgroundBinding

    var gridColumn: String = ""
        private set

    var listener: OnClickListener? = null
        private set

    var onLoadMore: (() -> Unit)? = null
        private set

    private var template: Template? = null

    init {
        // Attaches the inflated children to this FrameLayout, so the findViewById calls below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.item_generate_background, this, true)
        binding = ItemGenerateBackgroundBinding(
            findViewById(R.id.card_view), findViewById(R.id.view_thumbnail), findViewById(R.id.progress),
            findViewById(R.id.icon_pro), findViewById(R.id.title)
        )
    }

    /**
     * Throws NullPointerException until a non-null item is set.
     */
    fun getItem(): Template = template!!

    fun setItem(item: Template?) {
        template = item
    }

    fun setGridCol(gridCol: String?) {
        gridColumn = gridCol.orEmpty()
    }

    fun setClickListener(clickListener: OnClickListener?) {
        listener = clickListener
    }

    fun setLoadMore(loadMore: (() -> Unit)?) {
        onLoadMore = loadMore
    }

    fun requestModelBuild() = requestLayout()
}
