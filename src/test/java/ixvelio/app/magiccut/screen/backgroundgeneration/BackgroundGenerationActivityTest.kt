package ixvelio.app.magiccut.screen.backgroundgeneration

import android.content.Intent
import android.view.View
import billing.BillingService
import helpers.isFileImagePath
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.cutoutUri
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.idleUntil
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundGenerationActivityTest {

    private val activity = Robolectric.buildActivity(
        BackgroundGenerationActivity::class.java, Intent(Intent.ACTION_MAIN).setData(cutoutUri())
    ).setup().get()

    private fun done() = activity.viewModel.templates.value!!.count { it.background?.image?.path.isFileImagePath() }

    /** Taps the cell at position as a user would, scrolling to it first. */
    private fun tap(position: Int) {
        activity.binding.rcvTemplates.scrollToPosition(position)
        idleUntil { activity.binding.rcvTemplates.findViewHolderForAdapterPosition(position) != null }
        activity.binding.rcvTemplates.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @After
    fun unpay() = setPaid(false)

    private fun setPaid(paid: Boolean) =
        BillingService::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(null, paid)

    @Test
    fun generatesTheFirstBatchWithProgress() {
        idleUntil { done() == 3 && activity.binding.tvProgress.text.toString() == "3/3" }
        assertEquals(View.GONE, activity.binding.layoutProgress.visibility)
        assertEquals(listOf(false, false, false), activity.viewModel.templates.value!!.map { it.requiredPro })
        idleUntil { activity.controller.adapter.itemCount == 4 }
        assertEquals(3, activity.controller.numGenMore)
    }

    @Test
    fun genMoreForAFreeUserOpensThePurchaseThatEndsUnpaid() {
        idleUntil { activity.controller.adapter.itemCount == 4 }
        tap(3)
        assertEquals(activity.getString(R.string.purchase_unpaid), ShadowToast.getTextOfLatestToast())
        assertEquals(3, activity.viewModel.awaits!!.size)
    }

    @Test
    fun genMoreForAPremiumUserGeneratesTheRest() {
        setPaid(true)
        idleUntil { activity.controller.adapter.itemCount == 4 }
        tap(3)
        idleUntil { done() == 6 && activity.binding.tvProgress.text.toString() == "6/6" }
        assertFalse(activity.controller.showGenMore)
    }

    @Test
    fun tappingAFinishedCellOpensTheEditorWithASavedCopy() {
        idleUntil { done() == 3 }
        tap(0)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, intent.component!!.className)
        val template = intent.getSerializableExtra(LayerEditorActivity.EXTRA_TEMPLATE) as Template
        assertTrue(template.id.startsWith("background_0_"))
        val path = template.background!!.image!!.path!!
        assertTrue(File(android.net.Uri.parse(path).path!!).startsWith(activity.filesDir))
        assertNotEquals(activity.viewModel.templates.value!![0].background!!.image!!.path, path)
        assertFalse(activity.binding.loader.visibility == View.VISIBLE)
    }
}
