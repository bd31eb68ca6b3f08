/*
 * One onboarding page: drawable and string resource ids, plus two hex colours.
 */
package ixvelio.app.magiccut.data.editor

data class OnboardingPage(
    val image: Int,
    val description: Int,
    val title: Int,
    val color: String,
    val backgroundColor: String,
)
