package ixvelio.app.magiccut.screen.backgroundgeneration

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Image
import ixvelio.app.magiccut.data.template.Template
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plans one template per style prompt and generates them: the first batch at once, the rest on
 * generateMore. The rest are pro templates.
 */
class BackgroundGenerationViewModel : ViewModel() {

    private val generator = BackgroundGenerationBase(null, null)

    private val prompts = generator.context.resources.getStringArray(R.array.style_prompts)

    val templates = MutableLiveData<List<Template>>(emptyList())

    /** null while the loader is hidden, else whether it may be cancelled. */
    val loader = MutableLiveData<Boolean?>(null)

    var loading: List<Template> = emptyList()
        private set

    /** The templates whose generation has started; null before the first. */
    var awaits: List<Template>? = null
        private set

    var ratio = AspectRatio(1000, 1000)
        private set

    private var cutout: Uri? = null

    /** Drops what was generated and generates the first batch anew for the cutout at the ratio. */
    fun generate(cutout: Uri, ratio: AspectRatio) {
        viewModelScope.coroutineContext.cancelChildren()
        this.cutout = cutout
        this.ratio = ratio
        loading = prompts.mapIndexed { i, prompt ->
            Template("background_$i", null, prompt, ratio, Background(image = Image()), null, i >= FIRST_BATCH)
        }
        awaits = null
        templates.value = emptyList()
        viewModelScope.launch { start(loading.take(FIRST_BATCH)) }
    }

    suspend fun generateMore() = start(loading.drop(awaits?.size ?: 0))

    private suspend fun start(batch: List<Template>) = coroutineScope {
        awaits = awaits.orEmpty() + batch
        templates.value = templates.value.orEmpty() + batch
        batch.forEach { template ->
            launch {
                val image = generator.generateImage(template.title!!, ratio, cutout!!, ratio.width, ratio.height, null)
                    ?: return@launch
                templates.value = templates.value!!.map {
                    if (it.id == template.id) it.copy(background = it.background!!.copy(image = image)) else it
                }
            }
        }
    }

    fun showLoading(cancelable: Boolean) {
        loader.value = cancelable
    }

    fun hideLoading() {
        loader.value = null
    }

    /** Copies the image at path into the app's own files; null when there is no image there. */
    suspend fun saveImage(path: String?): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            val source = File(Uri.parse(path).path!!)
            Uri.fromFile(source.copyTo(File(generator.context.filesDir, "backgrounds/${source.name}"), true))
        }.getOrNull()
    }

    private companion object {
        const val FIRST_BATCH = 3
    }
}
