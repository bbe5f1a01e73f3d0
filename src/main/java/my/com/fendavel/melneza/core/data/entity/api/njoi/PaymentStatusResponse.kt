package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * The state of a payment: pending, success or failed, its type (topup, direct) and where to go next.
 */
@Serializable
data class PaymentStatusResponse(
    val status: String? = null,
    val type: String? = null,
    val deeplinkUrl: String? = null,
    val reason: String? = null
)
