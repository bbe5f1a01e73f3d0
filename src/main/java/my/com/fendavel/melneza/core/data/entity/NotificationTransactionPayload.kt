package my.com.fendavel.melneza.core.data.entity

import app.localization2.Localizer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import notification.InAppNotification

/**
 * Every field has a default, so any of them may be absent; contentTitle is read from the "title"
 * key.
 */
@Serializable
data class NotificationTransactionPayload(
    val id: String = "",
    val displayTransactionId: String = "",
    @SerialName("title") val contentTitle: String? = null,
    val type: String = "",
    val deeplinkUrl: String = "",
    val status: String = "",
    val reason: String? = "",
    val isEntitledRebate: Boolean? = false
) : InAppNotification {
    /**
     * A payload from its fields as a push or inbox message names them (title for contentTitle);
     * availableDate is not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(id: String, displayTransactionId: String, title: String?, type: String, deeplinkUrl: String, status: String,
                reason: String?, isEntitledRebate: Boolean?, availableDate: String? = null) :
            this(id, displayTransactionId, contentTitle = title, type = type, deeplinkUrl = deeplinkUrl, status = status,
                reason = reason, isEntitledRebate = isEntitledRebate)

    /**
     * Title and message shown for this transaction, from the PUSH_NOTIFICATION_* keys picked by
     * type and status. A successful purchase or direct purchase with a rebate gets the bonus credit
     * message. A failed direct purchase gets the failed purchase texts when the reason is
     * "purchase_error" and the failed top-up texts otherwise. {{transactionId}} and
     * {{contentTitle}} in the message are filled in. Any other type or status gives two empty
     * strings.
     */
    fun toNotificationDisplayModel(localizer: Localizer): Pair<String, String> {
        val rebate = isEntitledRebate == true
        val keys = when (type) {
            "purchase" -> when (status) {
                "success" -> "PUSH_NOTIFICATION_PURCHASE_SUCCESS_TITLE" to
                    if (rebate) "PUSH_NOTIFICATION_PURCHASE_SUCCESS_WITH_BONUS_CREDIT_MESSAGE" else "PUSH_NOTIFICATION_PURCHASE_SUCCESS_MESSAGE"
                "failed" -> "PUSH_NOTIFICATION_PURCHASE_FAILED_TITLE" to "PUSH_NOTIFICATION_PURCHASE_FAILED_MESSAGE"
                else -> null
            }
            "topup" -> when (status) {
                "success" -> "PUSH_NOTIFICATION_TOPUP_SUCCESS_TITLE" to "PUSH_NOTIFICATION_TOPUP_SUCCESS_MESSAGE"
                "failed" -> "PUSH_NOTIFICATION_TOPUP_FAILED_TITLE" to "PUSH_NOTIFICATION_TOPUP_FAILED_MESSAGE"
                else -> null
            }
            "direct" -> when (status) {
                "success" -> "PUSH_NOTIFICATION_DIRECT_SUCCESS_TITLE" to
                    if (rebate) "PUSH_NOTIFICATION_DIRECT_SUCCESS_WITH_BONUS_CREDIT_MESSAGE" else "PUSH_NOTIFICATION_DIRECT_SUCCESS_MESSAGE"
                "failed" -> if (reason == "purchase_error") {
                    "PUSH_NOTIFICATION_DIRECT_FAILED_PURCHASE_TITLE" to "PUSH_NOTIFICATION_DIRECT_FAILED_PURCHASE_MESSAGE"
                } else {
                    "PUSH_NOTIFICATION_DIRECT_FAILED_TOPUP_TITLE" to "PUSH_NOTIFICATION_DIRECT_FAILED_TOPUP_MESSAGE"
                }
                else -> null
            }
            else -> null
        } ?: return Pair("", "")

        val title = localizer.localize(keys.first)
        val message = localizer.localize(keys.second)
            .replace("{{transactionId}}", displayTransactionId)
            .replace("{{contentTitle}}", contentTitle ?: "")
        return Pair(title, message)
    }
}
