/*
 * One onboarding page. imageResId is mutable and defaults to 0, next to imageUrl.
 */
package app.model

data class OnboardingContent(
    val imageUrl: String = "",
    var imageResId: Int = 0,
    val title: String = "",
    val description: String = ""
)
