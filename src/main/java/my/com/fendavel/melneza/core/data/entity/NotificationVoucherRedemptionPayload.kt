/*
 * Voucher redemption notification payload, decoded as a NotificationPayload.
 */
package my.com.fendavel.melneza.core.data.entity

import domain.NotificationPayload
import kotlinx.serialization.Serializable

/**
 * Missing fields decode as empty strings instead of failing.
 */
@Serializable
data class NotificationVoucherRedemptionPayload(
    val serialNumber: String = "",
    val smc: String = "",
    val redemptionStatus: String = "",
    val type: String = ""
) : NotificationPayload
