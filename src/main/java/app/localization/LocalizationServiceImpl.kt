/*
 * Resolves text keys for the app in three tiers. Server-provided overrides set by applyLanguage
 * come first, then a fixed table of keys mapped to bundled string resources, then the key itself.
 * Because of that last tier, localize never throws for an unknown key; it just echoes the key.
 * applyLanguage and localize share only the overrides map.
 */
package app.localization

import android.content.Context
import app.localization2.Localizer
import my.com.fendavel.melneza.R

class LocalizationServiceImpl(private val context: Context) : Localizer {
    /**
     * Starts empty. Each non-null response replaces it as a whole rather than merging, so a key
     * missing from a later response no longer resolves from an earlier one.
     */
    private var overrides: Map<String, String> = mutableMapOf()

    /**
     * Second lookup tier. Keys found here resolve to bundled resources in the device's current
     * resource locale.
     */
    private val specialMapping: Map<String, Int> = mapOf(
        "DIALOG_CONNECTION_ERROR_TITLE" to R.string.dialog_connection_error_title,
        "DIALOG_CONNECTION_ERROR_MESSAGE" to R.string.dialog_connection_error_message,
        "DIALOG_CONNECTION_ERROR_RETRY_POSITIVE_CTA" to R.string.dialog_connection_error_positive_cta,

        "PUSH_NOTIFICATION_PURCHASE_SUCCESS_TITLE" to R.string.push_notification_purchase_success_title,
        "PUSH_NOTIFICATION_PURCHASE_SUCCESS_MESSAGE" to R.string.push_notification_purchase_success_message,
        "PUSH_NOTIFICATION_PURCHASE_SUCCESS_WITH_BONUS_CREDIT_MESSAGE" to R.string.push_notification_purchase_success_with_bonus_credit_message,

        "PUSH_NOTIFICATION_PURCHASE_FAILED_TITLE" to R.string.push_notification_purchase_failed_title,
        "PUSH_NOTIFICATION_PURCHASE_FAILED_MESSAGE" to R.string.push_notification_purchase_failed_message,

        "PUSH_NOTIFICATION_TOPUP_SUCCESS_TITLE" to R.string.push_notification_topup_success_title,
        "PUSH_NOTIFICATION_TOPUP_SUCCESS_MESSAGE" to R.string.push_notification_topup_success_message,

        "PUSH_NOTIFICATION_TOPUP_FAILED_TITLE" to R.string.push_notification_topup_failed_title,
        "PUSH_NOTIFICATION_TOPUP_FAILED_MESSAGE" to R.string.push_notification_topup_failed_message,

        "PUSH_NOTIFICATION_DIRECT_SUCCESS_TITLE" to R.string.push_notification_direct_success_title,
        "PUSH_NOTIFICATION_DIRECT_SUCCESS_MESSAGE" to R.string.push_notification_direct_success_message,
        "PUSH_NOTIFICATION_DIRECT_SUCCESS_WITH_BONUS_CREDIT_MESSAGE" to R.string.push_notification_direct_success_with_bonus_credit_message,

        "PUSH_NOTIFICATION_DIRECT_FAILED_PURCHASE_TITLE" to R.string.push_notification_direct_failed_purchase_title,
        "PUSH_NOTIFICATION_DIRECT_FAILED_PURCHASE_MESSAGE" to R.string.push_notification_direct_failed_purchase_message,

        "PUSH_NOTIFICATION_DIRECT_FAILED_TOPUP_TITLE" to R.string.push_notification_direct_failed_topup_title,
        "PUSH_NOTIFICATION_DIRECT_FAILED_TOPUP_MESSAGE" to R.string.push_notification_direct_failed_topup_message,

        "ROOTED_DEVICE_DETECTED_TITLE" to R.string.dialog_rooted_device_detected_title,
        "ROOTED_DEVICE_DETECTED_MESSAGE" to R.string.dialog_rooted_device_detected_message,
        "DIALOG_BACK_CTA" to R.string.dialog_rooted_device_detected_positive_cta,

        "ENTER_SMART_CARD_TERMS_AND_CONDITIONS_1" to R.string.enter_smartcard_terms_and_conditions_1,
        "ENTER_SMART_CARD_TERMS_AND_CONDITIONS_2" to R.string.enter_smartcard_terms_and_conditions_2,
        "ENTER_SMART_CARD_TERMS_AND_CONDITIONS_3" to R.string.enter_smartcard_terms_and_conditions_3
    )

    override fun applyLanguage(
        currentLanguage: Localizer.Language,
        response: Map<String, String>?
    ) {
        // A null response keeps the previous overrides. currentLanguage is not used here.
        if (response != null) {
            overrides = response
        }
    }

    override fun localize(key: String): String {
        // Lookup order is override, then bundled resource, then the key itself. For example,
        // "DIALOG_BACK_CTA" with no override returns the resource text, while an unlisted "FOO"
        // returns "FOO".
        return overrides[key] ?: specialMapping[key]?.let { context.resources.getString(it) } ?: key
    }
}
