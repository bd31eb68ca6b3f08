/*
 * Acts as the template click handler: kind 0 starts GeneratedBackgroundCoroutine for the clicked
 * template in the activity's lifecycle scope, and other kinds do nothing.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import androidx.lifecycle.lifecycleScope
import ixvelio.app.magiccut.data.template.Template
import kotlinx.coroutines.launch

class BackgroundGenerationCallback(
    private val activity: BackgroundGenerationActivity,
    private val kind: Int,
) : (Template) -> Unit {

    override fun invoke(template: Template) {
        when (kind) {
            0 -> activity.lifecycleScope.launch { GeneratedBackgroundCoroutine(activity, template)() }
        }
    }
}
