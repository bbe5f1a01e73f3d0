/*
 * Turns a decoded notification payload into an in-app notification. Every field has a default, so
 * absent keys become empty strings, false or null. After decoding, notification() checks which
 * group of fields is filled in. It builds a transaction notification or a voucher redemption
 * notification, and returns null when neither group is complete.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload
import my.com.fendavel.melneza.core.data.entity.NotificationVoucherRedemptionPayload
import notification.InAppNotification

@Serializable
internal class Payload(
    val id: String = "",
    val displayTransactionId: String = "",
    val title: String? = null,
    val deeplinkUrl: String = "",
    val status: String = "",
    val reason: String? = "",
    val isEntitledRebate: Boolean? = false,
    val availableDate: String? = null,
    val serialNumber: String = "",
    val smc: String = "",
    val redemptionStatus: String = "",
    val type: String = "",
) {
    /**
     * Blank means empty or only whitespace, so a key sent with spaces counts as missing. Both
     * branches need type, so a payload without it always yields null.
     */
    fun notification(): InAppNotification? {
        return when {
            // Checked first, so a payload carrying both sets of fields becomes a transaction
            // notification. A missing or empty reason does not fail this test.
            type.isNotBlank() && id.isNotBlank() && displayTransactionId.isNotBlank() && deeplinkUrl.isNotBlank() && status.isNotBlank() -> {
                NotificationTransactionPayload(
                    id = id,
                    displayTransactionId = displayTransactionId,
                    title = title,
                    type = type,
                    deeplinkUrl = deeplinkUrl,
                    status = status,
                    reason = reason,
                    isEntitledRebate = isEntitledRebate,
                    availableDate = availableDate,
                )
            }
            // Reached only when the transaction test fails, for example with a blank id but
            // serialNumber, smc, redemptionStatus and type all set. Title, status and the other
            // transaction fields are dropped here.
            type.isNotBlank() && serialNumber.isNotBlank() && smc.isNotBlank() && redemptionStatus.isNotBlank() -> {
                NotificationVoucherRedemptionPayload(
                    serialNumber = serialNumber,
                    smc = smc,
                    redemptionStatus = redemptionStatus,
                    type = type,
                )
            }
            else -> null
        }
    }
}
