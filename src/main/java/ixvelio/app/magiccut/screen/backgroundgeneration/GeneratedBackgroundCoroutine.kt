/*
 * Saves a generated template's background image and opens the layer editor with it. The view
 * model's loading state surrounds saveImage. A null result stops quietly; otherwise the image path
 * is replaced with the saved URI and the id gets a timestamp suffix.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity

class GeneratedBackgroundCoroutine(
    private val context: BackgroundGenerationActivity,
    private val item: Template,
) {

    suspend operator fun invoke() {
        context.viewModel.showLoading(false)
        // Throws if the template has no background or image, so callers must pass a template with
        // both.
        val path = item.background!!.image!!.path
        val uri = context.viewModel.saveImage(path)
        context.viewModel.hideLoading()
        if (uri == null) {
            return
        }
        val generated = item.copy(
            background = item.background!!.copy(
                image = item.background!!.image!!.copy(
                    path = uri.toString()
                )
            )
        )
        // A fresh id so the editor treats it as a new template.
        val editorTemplate = generated.copy(id = generated.id + "_" + System.currentTimeMillis())
        context.startActivity(LayerEditorActivity.newIntent(context, editorTemplate))
    }
}
