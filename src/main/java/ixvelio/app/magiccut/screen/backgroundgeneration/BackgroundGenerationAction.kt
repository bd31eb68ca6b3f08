/*
 * Does one of two jobs depending on kind. Kind 0 handles a generate-more request, and any other
 * kind builds and returns a BackgroundGenerationController wired to the activity.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ixvelio.app.magiccut.util.isPremiumUser

class BackgroundGenerationAction(
    private val activity: BackgroundGenerationActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // runBlocking holds the calling thread until the premium check ends. Premium users
                // start generateMore in the view model's scope, and everyone else is sent to the
                // premium screen.
                if (runBlocking { isPremiumUser() }) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.generateMore()
                    }
                } else {
                    activity.openPremium()
                }
                return Unit
            }
            else -> {
                val controller = BackgroundGenerationController()
                controller.setCallback(BackgroundGenerationCallback(activity, 0))
                // The gen-more callback is this class with kind 0, so the controller's gen-more
                // button comes back to the branch above.
                controller.setGenMoreCallback(BackgroundGenerationAction(activity, 0))
                return controller
            }
        }
    }
}
