/*
 * Runs the background generation screen: it asks the view model to generate backgrounds for the
 * cutout Uri in the intent, shows the resulting template list through the controller, and keeps
 * one progress coroutine in step with that list. Picking a ratio in the resize sheet comes back as
 * a fragment result and starts generation over at that ratio. The loader view follows the view
 * model's loader state.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import databinding.ActivityBackgroundGenerationBinding
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import views.onClick

/** Generates backgrounds for the cutout whose Uri is the intent's data. */
class BackgroundGenerationActivity : AppCompatActivity() {

    val viewModel: BackgroundGenerationViewModel by viewModels()

    /**
     * Lazy, so it is built on first use in onCreate; the action's result must be a
     * BackgroundGenerationController or the cast throws.
     */
    val controller by lazy { BackgroundGenerationAction(this, 1)() as BackgroundGenerationController }

    lateinit var binding: ActivityBackgroundGenerationBinding

    /**
     * Tracks the latest template list; it is cancelled and replaced on each emission, so only one
     * runs at a time.
     */
    private var progressJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_generation)
        // The root is the window's content frame, not the inflated layout itself.
        binding = ActivityBackgroundGenerationBinding(
            findViewById(android.R.id.content), findViewById(R.id.btn_resize), findViewById(R.id.layout_progress),
            findViewById(R.id.progress_bar), findViewById(R.id.tv_progress), findViewById(R.id.rcv_templates),
            findViewById(R.id.loader)
        )
        binding.rcvTemplates.setController(controller)
        viewModel.templates.observe(this) { templates ->
            controller.setTemplates(templates)
            progressJob?.cancel()
            progressJob = lifecycleScope.launch { ProgressUpdateCoroutine(templates, this@BackgroundGenerationActivity)() }
        }
        // The loader shows for either the cancellable or the non-cancellable state and hides only
        // on null.
        viewModel.loader.observe(this) { binding.loader.isVisible = it != null }
        binding.btnResize.onClick {
            ResizeBackgroundGenerationBottomSheet().apply { arguments = bundleOf("data" to viewModel.ratio) }
                .show(supportFragmentManager, "resize")
        }
        // The key must match the one the resize sheet sets, and its "data" entry is the chosen
        // AspectRatio; without a cutout Uri nothing happens.
        supportFragmentManager.setFragmentResultListener("ResizeBackgroundGenerationBottomSheetFragment", this) { _, result ->
            intent.data?.let { viewModel.generate(it, result.getSerializable("data") as AspectRatio) }
        }
        val cutout = intent.data
        // Only on a fresh start: after recreation the view model still holds its templates, and
        // generating again would drop them.
        if (savedInstanceState == null && cutout != null) viewModel.generate(cutout, viewModel.ratio)
    }

    /** Starts the purchase flow; while it ends unpaid, nothing unlocks and the user is told so. */
    fun openPremium() {
        // A paid result does nothing here; only the unpaid case shows a toast.
        BillingService.launchPurchaseFlow(this) { paid ->
            if (!paid) Toast.makeText(this, R.string.purchase_unpaid, Toast.LENGTH_LONG).show()
        }
    }
}
