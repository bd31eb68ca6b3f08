package ixvelio.app.magiccut.screen.backgroundgeneration

import androidx.core.view.isVisible

/**
 * Kind 0 runs once the cell's thumbnail is in and hides its spinner. Any other kind hands a click
 * on the cell to the listener that setClickListener gave.
 */
class GenerateBackgroundItemAction(
    private val view: GenerateBackgroundItemView,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> view.binding.progress.isVisible = false
            else -> view.listener?.onClick(view)
        }
    }
}
