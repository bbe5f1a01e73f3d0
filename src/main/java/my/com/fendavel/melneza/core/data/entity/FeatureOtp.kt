/*
 * Serializable OTP feature settings: a resend timer in seconds and a feedback form.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
data class FeatureOtp(
    val resendTimerInSeconds: Int = 0,
    val feedbackForm: FeedbackForm = FeedbackForm()
) : Feature {
    /**
     * Email, subject and body default to empty, so missing keys still decode.
     */
    @Serializable
    data class FeedbackForm(
        val emailAddress: String = "",
        val subject: LocalizableString = LocalizableString(),
        val body: LocalizableString = LocalizableString()
    )
}
