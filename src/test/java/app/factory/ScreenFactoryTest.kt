/*
 * Checks what ScreenFactory's kinds build when invoked: palettes, category controllers fed by
 * stored settings, onboarding pages, the spinner animation for unmatched kinds, and the other
 * parts.
 */
package app.factory

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.editor.AppRepository
import ixvelio.app.magiccut.data.editor.OnboardingPage
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.magiccut.screen.editor.resize.ResizeController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenFactoryTest {

    @Test
    fun palettesAreNewControllersOfTwentyColours() = listOf(1, 2, 5, 6, 7).forEach { kind ->
        val palette = ScreenFactory(kind)() as ColorEpoxyController
        // Each call must build a new controller, not reuse one.
        assertNotSame(palette, ScreenFactory(kind)())
        assertEquals(listOf(20, "#FFFFFF", "#000000"), listOf(palette.colors.size) + palette.colors.take(2))
    }

    /**
     * Writes stored under key in the same "app_settings" file that AppSettings reads, then counts
     * the categories the kind's controller shows.
     */
    private fun checkCategories(kind: Int, key: String, builtIn: Int) {
        val settings = AppContextHolder.application().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // commit writes synchronously, so the factory call sees the new value; putting null
        // removes the key.
        fun count(stored: String?) = settings.edit().putString(key, stored).commit()
            .let { (ScreenFactory(kind)() as CollectionCategoryEpoxyController).items.size }
        // Absent, empty and malformed JSON all fall back to the builtIn categories, and a
        // one-element list gives exactly one.
        assertEquals(listOf(builtIn, builtIn, builtIn, 1), listOf(null, "[]", "{x", """[{"title":"A"}]""").map(::count))
    }

    @Test
    fun collectionCategoriesFallBackToTheBuiltInOnes() = checkCategories(8, "KEY_EDITOR_COLLECTION_CATEGORY", 16)

    @Test
    fun graphicCategoriesFallBackToTheBuiltInOnes() = checkCategories(10, "KEY_EDITOR_INSERT_LAYER_CATEGORY", 7)

    @Test
    fun onboardingHasThreePagesInOrder() {
        // ONBOARDING must give three pages in drawable order, and the second is compared in full.
        val pages = ScreenFactory.ONBOARDING() as List<*>
        assertEquals(listOf(R.drawable.onboarding_page_1, R.drawable.onboarding_page_2, R.drawable.onboarding_page_3), pages.map { (it as OnboardingPage).image })
        assertEquals(OnboardingPage(R.drawable.onboarding_page_2, R.string.onboarding_step_2_description, R.string.onboarding_step_2_title, "#168186", "#EDFCCF"), pages[1])
    }

    @Test
    fun unmatchedKindsSpinEndlesslyAboutTheCentre() = listOf(21, 99).forEach {
        // Unmatched kinds are sampled by 21 and 99; each must give a 1500 ms rotation that repeats
        // forever with a linear interpolator.
        val spin = ScreenFactory(it)() as RotateAnimation
        assertEquals(listOf(1500L, Animation.INFINITE, true), listOf(spin.duration, spin.repeatCount, spin.interpolator is LinearInterpolator))
    }

    @Test
    fun otherKindsBuildTheirParts() {
        // APP_SERVICE must wrap the very Application the holder keeps.
        assertSame(AppContextHolder.application(), (ScreenFactory.APP_SERVICE() as AppRepository).application)
        // Kinds 0, 3, 17 and 19 must build nothing and return Unit.
        listOf(0, 3, 17, 19).forEach { assertSame(Unit, ScreenFactory(it)()) }
        assertTrue(ScreenFactory.RESIZE() is ResizeController)
    }
}
