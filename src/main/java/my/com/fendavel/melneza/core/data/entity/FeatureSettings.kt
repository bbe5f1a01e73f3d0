/*
 * Serializable container of support, legal and contact strings; the two computed properties only
 * alias the terms and privacy fields.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so any key absent from the input still decodes.
 */
@Serializable
data class FeatureSettings(
    val aboutUsUrl: String = "",
    val appInfo: String = "",
    val contactUsEmail: String = "",
    val contactUsEmailBody: String = "",
    val contactUsEmailSubject: String = "",
    val faqUrl: String = "",
    val privacyUrl: String = "",
    val termsUrl: String = "",
    val whatsAppLink: String = "",
    val whatsAppDeeplink: String = "",
) {
    /** The terms and conditions link. */
    val primaryUrl: String get() = termsUrl

    /** The privacy policy link. */
    val secondaryUrl: String get() = privacyUrl
}
