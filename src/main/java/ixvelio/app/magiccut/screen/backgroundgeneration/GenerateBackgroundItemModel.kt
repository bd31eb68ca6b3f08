/*
 * Epoxy model that shows one generated-background Template in a GenerateBackgroundItemView.
 * Assigning item or gridCol records a bit in assignedAttributes, and addTo throws until both have
 * been assigned. bind copies the model's values into the view; when the previous model is of this
 * type, it copies only the changed ones. handlePostBind then draws the thumbnail or preview,
 * title, pro badge and border from the view's own item and column count, attaches click handling
 * and invokes the view's load-more hook. equals and hashCode agree on item, gridCol and whether a
 * click listener is set, so Epoxy rebinds when any of these change.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import hashing.combineHash
import helpers.isFileImagePath
import java.util.BitSet
import kotlinx.coroutines.runBlocking
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.home.view.TemplateItemHelper
import ixvelio.app.magiccut.util.isPremiumUser
import values.orFalse
import values.toRatio
import views.onClick

class GenerateBackgroundItemModel : EpoxyModel<GenerateBackgroundItemView>(),
    GeneratedModel<GenerateBackgroundItemView> {

    var item: Template? = null
        set(value) {
            // Any assignment marks bit 0 for addTo's check, including an assignment of null.
            assignedAttributes.set(0)
            field = value
        }

    var gridCol: String? = null
        set(value) {
            // Any assignment marks bit 1, null included.
            assignedAttributes.set(1)
            field = value
        }

    /**
     * The setters mark bit 0 for item and bit 1 for gridCol. addTo throws if either is clear.
     */
    val assignedAttributes = BitSet(4)

    /**
     * Only whether this is null matters to equals, hashCode and the diffing bind. Replacing one
     * listener with another therefore does not rebind the view.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Runs before bind and throws if the model's state changed after it was added to the
     * controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    override fun handlePostBind(view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        // A column count that does not parse falls back to 2. For example, a 1080-pixel-wide
        // screen with "3" gives an itemSize of 360.
        val segment = view.gridColumn.toFloatOrNull() ?: 2.0f
        val itemSize = Resources.getSystem().displayMetrics.widthPixels / segment

        val url = view.getItem().optimizeThumbnailUrl
        // runBlocking blocks the binding thread until the premium status is known.
        val isPremium = runBlocking { isPremiumUser() }
        // requiredPro of null counts as not required, so such items are unlocked for everyone.
        val unlocked = isPremium || view.getItem().requiredPro != true

        // The spinner shows only for unlocked items whose background image path fails
        // isFileImagePath. A missing background or image is passed as null to that check.
        view.binding.progress.isVisible =
            unlocked && !view.getItem().background?.image?.path.isFileImagePath()

        // A non-blank thumbnail URL is loaded by Coil with a placeholder. Otherwise
        // TemplateItemHelper loads the item at itemSize with a kind-0 GenerateBackgroundItemAction
        // as its callback.
        if (!url.isNullOrBlank()) {
            val thumbnail = view.binding.viewThumbnail
            val imageLoader = Coil.imageLoader(thumbnail.context)
            val request = ImageRequest.Builder(thumbnail.context)
                .data(url)
                .target(thumbnail)
                .placeholder(R.drawable.ic_image_place_holder)
                .build()
            imageLoader.enqueue(request)
        } else {
            TemplateItemHelper.load(
                view, view.getItem(), itemSize.toInt(), GenerateBackgroundItemAction(view, 0)
            )
        }

        view.requestModelBuild()

        // The width changes only when heightBy returns a pair, and it takes the pair's first
        // value.
        TemplateItemHelper.heightBy(view.gridColumn, view.getItem().toRatio())?.let { size ->
            view.updateLayoutParams {
                width = size.first
            }
        }

        val title = view.getItem().getName(view.context)
        view.binding.title.isVisible = !title.isBlank()
        view.binding.title.text = title
        view.binding.iconPro.isVisible = view.getItem().requiredPro.orFalse()
        // Only a background colour of #ffffff, in any letter case, gets the gray stroke
        // foreground. Any other colour, or none, clears it.
        val isWhite = view.getItem().background?.color?.equals("#ffffff", ignoreCase = true)
        view.binding.cardView.foreground = if (isWhite.orFalse()) {
            ContextCompat.getDrawable(view.context, R.drawable.bg_stroke_gray_corner_8dp)
        } else {
            null
        }

        view.requestModelBuild()

        view.onClick(GenerateBackgroundItemAction(view, 1))

        // Does nothing when onLoadMore is null, which is the value both bind and unbind set.
        view.onLoadMore?.invoke()
    }

    /**
     * The required-value checks run after the model is already added. A model missing both values
     * reports gridCol first.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * If the previous model is of another type, every value is set and load-more is cleared.
     * Otherwise, only changed values are pushed, and the listener is pushed only when it switches
     * between set and unset.
     */
    override fun bind(view: GenerateBackgroundItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is GenerateBackgroundItemModel) {
            view.setClickListener(clickListener)
            view.setGridCol(gridCol)
            view.setLoadMore(null)
            view.setItem(item)
        } else {
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.setClickListener(clickListener)
            }
            if (gridCol != previouslyBoundModel.gridCol) {
                view.setGridCol(gridCol)
            }
            if (item != previouslyBoundModel.item) {
                view.setItem(item)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GenerateBackgroundItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (gridCol != other.gridCol) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * Full bind used without a previous model. It sets every value and clears the load-more hook.
     */
    override fun bind(view: GenerateBackgroundItemView) {
        view.setClickListener(clickListener)
        view.setGridCol(gridCol)
        view.setLoadMore(null)
        view.setItem(item)
    }

    /**
     * Builds the view in code at full width and wrap-content height, so no layout resource is
     * involved.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = GenerateBackgroundItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Must stay in step with equals. It hashes item and gridCol, and counts the click listener
     * only as 1 or 0.
     */
    override fun hashCode(): Int {
        val base = combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        val result = (base + (item?.hashCode() ?: 0)) * 31
        return ((result + (gridCol?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)) * 31 + 0
    }

    /**
     * Views come from buildView, so asking for a layout resource is an error.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each item spans the whole row, whatever the span count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<GenerateBackgroundItemView> {
        super.id(id)
        return this
    }

    /**
     * Detaches the click listener and load-more hook when the view is unbound or recycled.
     */
    override fun unbind(view: GenerateBackgroundItemView) {
        view.setClickListener(null)
        view.setLoadMore(null)
    }

    override fun toString(): String {
        return "GenerateBackgroundItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
