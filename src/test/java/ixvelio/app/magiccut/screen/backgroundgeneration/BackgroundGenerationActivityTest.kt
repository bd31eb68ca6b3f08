/*
 * Drives the background generation screen through a launched activity with a cutout, covering the
 * gen-more cell for free and paying users and opening a finished cell in the editor. Because JUnit
 * builds a new instance per test, each test gets its own activity. The payment state lives in
 * BillingService's private flag, so tests that need a paying user set it by reflection, and the
 * teardown resets it.
 */
package ixvelio.app.magiccut.screen.backgroundgeneration

import android.net.Uri
import androidx.core.view.isVisible
import billing.BillingService
import helpers.isFileImagePath
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.idleUntil
import ixvelio.app.magiccut.launchWithCutout
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.tap
import java.io.File
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundGenerationActivityTest {

    private val activity = launchWithCutout()

    /**
     * Counts templates whose background image is a local image file, which is how these tests
     * judge a cell finished; pending or remote images do not count.
     */
    private fun done() = activity.viewModel.templates.value!!.count { it.background?.image?.path.isFileImagePath() }

    /**
     * A Kotlin object's property is backed by a static field, so the reflective write takes a null
     * receiver; launchPurchaseFlow and isPaid then report this value.
     */
    private fun setPaid(paid: Boolean) =
        BillingService::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(null, paid)

    /**
     * The flag belongs to the object, not to the test instance, so without this reset a paid state
     * would carry into later tests.
     */
    @After
    fun unpay() = setPaid(false)

    @Test
    fun genMoreForAFreeUserEndsInAnUnpaidPurchase() {
        idleUntil { activity.controller.adapter.itemCount == 4 }
        // With four cells, index 3 is the cell after the three templates, the one these tests use
        // as gen-more.
        activity.binding.rcvTemplates.tap(3)
        assertEquals(activity.getString(R.string.purchase_unpaid), ShadowToast.getTextOfLatestToast())
        // A refused purchase starts no generation, so only the three first awaits are kept.
        assertEquals(3, activity.viewModel.awaits!!.size)
    }

    @Test
    fun genMoreForAPremiumUserGeneratesTheRest() {
        setPaid(true)
        idleUntil { activity.controller.adapter.itemCount == 4 }
        activity.binding.rcvTemplates.tap(3)
        // Both checks are needed because the count of local images and the progress label can
        // update at different moments.
        idleUntil { done() == 6 && "${activity.binding.tvProgress.text}" == "6/6" }
        // The three templates added by gen-more are the only ones marked as needing pro.
        assertEquals(listOf(false, false, false, true, true, true), activity.viewModel.templates.value!!.map { it.requiredPro })
        assertFalse(activity.controller.showGenMore)
    }

    @Test
    fun tappingAFinishedCellOpensTheEditorWithASavedCopy() {
        idleUntil { done() == 3 }
        activity.binding.rcvTemplates.tap(0)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, intent.component!!.className)
        val template = intent.getSerializableExtra(LayerEditorActivity.EXTRA_TEMPLATE) as Template
        assertTrue(template.id.startsWith("background_0_"))
        // The template sent to the editor points at a copy saved under the app's files directory,
        // not at the generator's output.
        assertTrue(File(Uri.parse(template.background!!.image!!.path).path!!).startsWith(activity.filesDir))
        assertFalse(activity.binding.loader.isVisible)
    }
}
