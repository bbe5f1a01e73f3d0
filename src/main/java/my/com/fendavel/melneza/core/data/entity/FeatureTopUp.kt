/*
 * Serializable top-up options: a list of preset amounts plus minimum and maximum bounds,
 * defaulting to empty and zero.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class FeatureTopUp(
    val values: List<TopUpValue> = emptyList(),
    val minAmount: Float = 0F,
    val maxAmount: Float = 0F,
) {
    @Serializable
    data class TopUpValue(
        val amount: Float = 0F,
        val displayAmount: String = "",
        val info: String? = null,
    )
}
