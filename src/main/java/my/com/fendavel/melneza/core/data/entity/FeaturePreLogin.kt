/*
 * Serializable pre-login settings: landing and tablet images, onboarding contents and a sign-up
 * URL; each field defaults when absent.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
data class FeaturePreLogin(
    val landingImage: PreLoginImage = PreLoginImage(),
    val tabletImage: PreLoginImage = PreLoginImage(),
    val onboardingContents: List<PreLoginOnboardingContent> = emptyList(),
    val signUpUrl: LocalizableString = LocalizableString()
) : Feature
