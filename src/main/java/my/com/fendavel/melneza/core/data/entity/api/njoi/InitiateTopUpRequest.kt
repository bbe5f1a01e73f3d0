/*
 * Request body, serialized by kotlinx.serialization, for starting a top-up payment.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Language is serialized under the key lang; deeplinkUrl must be passed even when null, unlike the
 * defaulted language and purchaseCode.
 */
@Serializable
data class InitiateTopUpRequest(
        val paymentAmount: Float,
        val deeplinkUrl: String?,
        val notificationToken: String,
        val platform: String,
        val partnerChannel: String,
        val type: String,
        @SerialName("lang") val language: String? = null,
        val purchaseCode: String? = null
)
