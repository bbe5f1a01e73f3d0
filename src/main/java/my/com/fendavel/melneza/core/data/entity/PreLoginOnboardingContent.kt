/*
 * Serializable onboarding content with image and Lottie URLs, a flag defaulting to false, and
 * title and description keys.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PreLoginOnboardingContent(
    val imageUrl: String = "",
    val lottieAnimationUrl: String = "",
    val shouldUseLottieAnimation: Boolean = false,
    val localizedTitleKey: String = "",
    val localizedDescKey: String = ""
)
