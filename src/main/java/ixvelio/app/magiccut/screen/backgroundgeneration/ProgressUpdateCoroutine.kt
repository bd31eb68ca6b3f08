/*
 * Sets the activity's progress bar and gen-more state from how many templates already have a file
 * image path. It then advances the bar while work remains.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import androidx.core.view.isVisible
import helpers.isFileImagePath
import kotlinx.coroutines.delay
import ixvelio.app.magiccut.data.template.Template

class ProgressUpdateCoroutine(
    private val items: List<Template>,
    private val context: BackgroundGenerationActivity,
) {

    suspend operator fun invoke() {
        val size = items.size
        val paths = items.map {
            it.background?.image?.path
        }
        val count = paths.filter {
            it.isFileImagePath()
        }.size
        val viewModel = context.viewModel
        // Null awaits count as empty. The gen-more button shows only when every item is done and
        // this value is non-zero.
        val countAwaits = viewModel.loading.size - (viewModel.awaits ?: emptyList()).size
        context.binding.progressBar.max = size * 100
        // Each item is worth 100. With 2 of 5 done, max is 500 and progress is 200; with none
        // done, progress starts at 1.
        context.binding.progressBar.progress = maxOf(1, count * 100)
        context.binding.tvProgress.text = "$count/$size"

        context.binding.layoutProgress.isVisible = count != size
        context.controller.setNumGenMore(countAwaits)
        context.controller.setShowGenMore(count == size && countAwaits != 0)
        if (count == size) {
            return
        }
        // Advance the bar step by step while the remaining items are generated.
        repeat(99) {
            delay(50L)
            context.binding.progressBar.progress = context.binding.progressBar.progress + 1
        }
    }
}
