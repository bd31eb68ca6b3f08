/*
 * Checks BackgroundGenerator.generateBackground on the test cutout at a 2:1 ratio under
 * Robolectric.
 */
package app.factory

import android.graphics.Bitmap
import android.graphics.Color
import ixvelio.app.magiccut.cutoutBitmap
import ixvelio.app.magiccut.data.template.AspectRatio
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundGeneratorTest {

    private fun generate(prompt: String) =
        runBlocking { BackgroundGenerator().generateBackground(prompt, AspectRatio(2, 1), cutoutBitmap()) }

    @Test
    fun generatesABackgroundAtTheRatioBehindTheCutout() {
        val image = generate("studio") as Bitmap
        // At 2:1 the 40-pixel-wide cutout gives a 40 × 20 result; the centre pixel must be the
        // cutout's red, and the corner must not be.
        assertEquals(listOf(40, 20, Color.RED), listOf(image.width, image.height, image.getPixel(20, 10)))
        assertNotEquals(Color.RED, image.getPixel(1, 1))
    }

    /**
     * A blank prompt must give null.
     */
    @Test
    fun aRefusedRequestGivesNull() = assertNull(generate(" "))
}
