/*
 * Lists the templates as two-column cells, followed by a gen-more label while showGenMore is set.
 * Setters that change what is shown request a model rebuild. The two callback setters don't, since
 * the click lambdas read the callback fields only when a click happens. The value genMoreCallback
 * returns is ignored.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.LabelModel
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.template.Template

class BackgroundGenerationController : EpoxyController() {

    private var templates: List<Template> = emptyList()

    var numGenMore = 0
        private set

    var showGenMore = false
        private set

    private var callback: ((Template) -> Unit)? = null

    private var genMoreCallback: (() -> Any)? = null

    fun setTemplates(templates: List<Template>) {
        this.templates = templates
        requestModelBuild()
    }

    fun setCallback(callback: (Template) -> Unit) {
        this.callback = callback
    }

    fun setGenMoreCallback(callback: () -> Any) {
        genMoreCallback = callback
    }

    fun setNumGenMore(num: Int) {
        numGenMore = num
        requestModelBuild()
    }

    fun setShowGenMore(show: Boolean) {
        showGenMore = show
        requestModelBuild()
    }

    override fun buildModels() {
        templates.forEach { template ->
            GenerateBackgroundItemModel().apply {
                id(template.id)
                item = template
                gridCol = "2"
                // The template is read back from the clicked cell, so the cell must hold its item;
                // getItem throws otherwise.
                clickListener = View.OnClickListener { callback?.invoke((it as GenerateBackgroundItemView).getItem()) }
            }.addTo(this)
        }
        if (showGenMore) {
            // The count fills the string's format argument, so 3 gives the test's "Generate 3
            // more".
            val text = AppContextHolder.application().getString(R.string.gen_more, numGenMore)
            LabelModel(text, Color.parseColor("#5E17EB")) { genMoreCallback?.invoke() }.id("gen_more").addTo(this)
        }
    }
}
