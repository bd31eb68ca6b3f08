/*
 * Builds controllers, data lists and an animation on demand. Each instance holds an integer kind,
 * and invoking it runs a when-dispatch that creates a new object, or Unit, for that kind. Kinds 1,
 * 2, 5, 6 and 7 share one palette builder. The two category controllers read a JSON list from
 * AppSettings.config() and fall back to a built-in list when that read fails or is empty. Any kind
 * without its own branch, including 21, gets an endlessly repeating rotation animation.
 */
package app.factory

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.data.editor.ImageGraphicCategory
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.magiccut.screen.editor.resize.ResizeController
import ixvelio.app.magiccut.screen.home.view.BaseHomeEpoxyController
import ixvelio.app.magiccut.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.magiccut.screen.home.view.HomeTopActionController
import ixvelio.app.magiccut.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.magiccut.data.editor.OnboardingPage
import ixvelio.app.magiccut.data.editor.AppContextHolder
import ixvelio.app.magiccut.data.editor.AppRepository
import ixvelio.app.magiccut.data.editor.AppSettings
import ixvelio.app.magiccut.data.editor.JsonConverter
import ixvelio.app.magiccut.data.editor.ImageCategoryListType
import ixvelio.app.magiccut.data.editor.GraphicCategoryListType

/**
 * Implementing () -> Any lets an instance be passed wherever a zero-argument provider is expected.
 * Because the result is typed Any, callers must cast it to the type their kind produces.
 */
class ScreenFactory(val kind: Int) : () -> Any {

    /**
     * The shared instances hold kinds 0 to 21. invoke reads only kind, so a fresh ScreenFactory(n)
     * behaves exactly like the stored instance with the same n.
     */
    companion object {
        val EMPTY = ScreenFactory(0)
        val COLOR_PALETTE        = ScreenFactory(1)
        val COLOR_PICKER         = ScreenFactory(2)
        val IDLE                 = ScreenFactory(3)
        val MAIN_MENU            = ScreenFactory(4)
        val COLOR_PALETTE_5      = ScreenFactory(5)
        val COLOR_PALETTE_6      = ScreenFactory(6)
        val COLOR_PALETTE_7      = ScreenFactory(7)
        val COLLECTION_CATEGORIES = ScreenFactory(8)
        val COLLECTION           = ScreenFactory(9)
        val GRAPHIC_CATEGORIES   = ScreenFactory(10)
        val GRAPHIC              = ScreenFactory(11)
        val APP_SERVICE          = ScreenFactory(12)
        val RESIZE               = ScreenFactory(13)
        val HOME_TOP_ACTION      = ScreenFactory(14)
        val HOME_CUTOUT          = ScreenFactory(15)
        val ONBOARDING           = ScreenFactory(16)
        val RATIO_CONTROLLER_CACHED = ScreenFactory(17)
        val RATIO_CONTROLLER     = ScreenFactory(18)
        val BASE_HOME_CACHED     = ScreenFactory(19)
        val BASE_HOME            = ScreenFactory(20)
        val SPINNER              = ScreenFactory(21)
    }

    /**
     * Each call makes a new controller and a new list of 20 hex color strings, so kinds that share
     * this builder never receive the same controller object.
     */
    private fun createColorController(): ColorEpoxyController =
        ColorEpoxyController().also { ctrl ->
            ctrl.setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232",
                    "#00B05C", "#4481F8", "#FD9F00", "#FF7F50",
                    "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00",
                    "#00FF00", "#008000", "#008080", "#0000FF",
                    "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

    /**
     * There is no range check. Kind 21 matches no listed branch and falls to else, and so would -1
     * or 99, which yield the rotation animation instead of an error.
     */
    override fun invoke(): Any = when (kind) {
        1, 2, 5, 6, 7 -> createColorController()
        0, 3, 17, 19 -> Unit  // EMPTY, IDLE, RATIO_CONTROLLER_CACHED, BASE_HOME_CACHED
        4 -> EditorMainMenuEpoxyController()
        8 -> CollectionCategoryEpoxyController().also { ctrl ->
            val categories = try {
                // Any exception inside this try switches to the built-in list, including the one
                // thrown below for an empty result. For example, a stored value of "[]" parses to
                // an empty list, becomes null, throws, and the 16 defaults are used. A null parse
                // result fails at isNotEmpty and is caught the same way.
                JsonConverter.gson.fromJson<List<ImageGraphicCategory>>(
                    AppSettings.config().getString("KEY_EDITOR_COLLECTION_CATEGORY"),
                    ImageCategoryListType().type
                ).let { if (it.isNotEmpty()) it else null }
                    ?: throw IllegalStateException("Empty Template")
            } catch (e: Exception) {
                // Built-in categories when the stored list is missing, empty or unreadable
                listOf(
                    ImageGraphicCategory("black-white",
                        "backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg", "Black & white", 5023, 3349),
                    ImageGraphicCategory("colorful",
                        "backgrounds/colorful/pexels-tom-fields-1704120.jpg", "Colorful", 1724, 1417),
                    ImageGraphicCategory("gradient",
                        "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg", "Gradient", 3840, 2160),
                    ImageGraphicCategory("landscape",
                        "backgrounds/landscape/alex-morgan-MxGPHq_UHaA-unsplash.jpg", "Landscape", 5669, 3189),
                    ImageGraphicCategory("light",
                        "backgrounds/light/pexels-brightleaf-251603.jpg", "Light", 5184, 3456),
                    ImageGraphicCategory("nature",
                        "backgrounds/nature/lumen-7d7OR-RvufU-unsplash-min.jpg", "Nature", 3200, 4000),
                    ImageGraphicCategory("pastel",
                        "backgrounds/pastel/jo-rivers-_C5zsV_p-YI-unsplash.jpg", "Pastel", 3648, 4560),
                    ImageGraphicCategory("podium-3d",
                        "backgrounds/podium-3d/chris-lane--G0xN0EOCHA-unsplash.jpg", "Podium 3D", 3000, 2250),
                    ImageGraphicCategory("seasons",
                        "backgrounds/seasons/nina-park-gKkiUhz8UvY-unsplash.jpg", "Seasons", 2126, 1417),
                    ImageGraphicCategory("shadow",
                        "backgrounds/shadow/leo-grant-zB1JO_sWlOE-unsplash.jpg", "Shadow", 2126, 1417),
                    ImageGraphicCategory("sky",
                        "backgrounds/sky/pixelfox-zndRuT8ztME-unsplash.jpg", "Sky", 2126, 1417),
                    ImageGraphicCategory("street-wall",
                        "backgrounds/street-wall/sam-reed-4e3MNCrkxxg-unsplash.jpg", "Street & Wall", 2268, 1512),
                    ImageGraphicCategory("studio",
                        "backgrounds/studio/ella-stone-BlIhVfXbi9s-unsplash.jpg", "Studio", 6016, 4016),
                    ImageGraphicCategory("texture-pattern",
                        "backgrounds/texture-pattern/max-hale-8uZPynIu-rQ-unsplash.jpg", "Texture & pattern", 4000, 6000),
                    ImageGraphicCategory("wood",
                        "backgrounds/wood/owen-brook-q2Fyzn-KJOQ-unsplash.jpg", "Wood", 2126, 1417),
                    ImageGraphicCategory("workspace",
                        "backgrounds/workspace/pexels-milo-317377-min.jpg", "Workspace", 2268, 1501)
                )
            }
            // This runs for both sources, so the returned controller always starts with a
            // non-empty category list.
            ctrl.setItems(categories)
        }
        // Unlike kind 8, no items are set here before the controller is returned.
        9 -> CollectionEpoxyController()
        10 -> GraphicCategoryEpoxyController().also { ctrl ->
            val categories = try {
                // This uses the same parse-and-fallback steps as kind 8, but with a different
                // config key and list type token. Its fallback has 7 entries, all 768 by 768
                // except accessories at 768 by 752.
                JsonConverter.gson.fromJson<List<ImageGraphicCategory>>(
                    AppSettings.config().getString("KEY_EDITOR_INSERT_LAYER_CATEGORY"),
                    GraphicCategoryListType().type
                ).let { if (it.isNotEmpty()) it else null }
                    ?: throw IllegalStateException("Empty Template")
            } catch (e: Exception) {
                // Built-in categories when the stored list is missing, empty or unreadable
                listOf(
                    ImageGraphicCategory("sharps", "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                    ImageGraphicCategory("tags", "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                    ImageGraphicCategory("stickers", "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                    ImageGraphicCategory("3d_objects", "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                    ImageGraphicCategory("accessories", "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                    ImageGraphicCategory("emojis", "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                    ImageGraphicCategory("arrows", "graphics/arrows/arrow_16.png", "Arrows", 768, 768)
                )
            }
            ctrl.setItems(categories)
        }
        // Like kind 9, this controller is returned without any items set.
        11 -> GraphicEpoxyController()
        // This is the only branch that builds a repository. A new one is created on every call
        // from the application held by AppContextHolder.
        12 -> AppRepository(AppContextHolder.application())
        13 -> ResizeController()
        14 -> HomeTopActionController()
        15 -> HomeCutoutEpoxyController()
        // Three onboarding pages, listed in step order 1 to 3. Each pairs a drawable with
        // description and title string resources and two hex color strings.
        16 -> listOf(
            OnboardingPage(R.drawable.onboarding_page_1, R.string.onboarding_step_1_description,
                R.string.onboarding_step_1_title, "#B13C75", "#F0E3EA"),
            OnboardingPage(R.drawable.onboarding_page_2, R.string.onboarding_step_2_description,
                R.string.onboarding_step_2_title, "#168186", "#EDFCCF"),
            OnboardingPage(R.drawable.onboarding_page_3, R.string.onboarding_step_3_description,
                R.string.onboarding_step_3_title, "#983BB5", "#FCECFB")
        )
        // Kinds 18 and 20 build new controllers, while their neighbours 17 and 19 return Unit in
        // the branch above.
        18 -> RatioEpoxyController()
        20 -> BaseHomeEpoxyController()
        else -> RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // The pivot at 0.5 of the view's own width and height turns it about its centre, and
            // linear interpolation keeps the speed constant.
            interpolator = LinearInterpolator()
            // With INFINITE repeats, the animation keeps turning until it is cancelled, and each
            // full 360-degree turn takes 1500 ms.
            repeatCount = Animation.INFINITE
            duration = 1500
        }
    }
}
