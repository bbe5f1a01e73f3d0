/*
 * Holds payment feature settings decoded with kotlinx.serialization; every field has a default, so
 * a key missing from the input keeps that default instead of failing.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form, forceDirectPurchaseOptionsHidden is read from and written to the key
 * forcePurchaseHidden.
 */
@Serializable
data class FeaturePayment(
    val methods: List<PaymentMethod> = emptyList(),
    val minVersionDirectPurchaseOptionsShown: String = "0.0.0",
    @SerialName("forcePurchaseHidden")
    val forceDirectPurchaseOptionsHidden: Boolean = false,
    val isCleverTapPaymentAnalyticsEnabled: Boolean = false,

) {
    /**
     * Each entry of methods decodes into this type; a missing id becomes 0 and a missing enabled
     * becomes false.
     */
    @Serializable
    data class PaymentMethod(
        val id: Int = 0,
        val title: String = "",
        val enabled: Boolean = false,
        val logoUrl: String = "",
        val apgParam: String = "",
    )
}
