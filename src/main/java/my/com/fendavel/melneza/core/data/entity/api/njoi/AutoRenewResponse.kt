/*
 * Serializable auto-renewal details; every field is nullable, and the next renewal date stays an
 * unparsed string.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class AutoRenewResponse(
    val purchaseCode: String? = null,
    val daysBeforeAutoRenew: Int? = null,
    val nextAutoRenewDate: String? = null,
)
