/*
 * Serializable settings holding allowed purchase types and type-and-id pairs; missing fields
 * default to empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureDetail(
    @SerialName("allowedPurchaseTypesForGreenfield")
    val allowedPurchaseTypes: List<String> = emptyList(),
    val disallowedDuplicatePurchases: List<DisallowedDuplicatePurchase> = emptyList(),
) {
    @Serializable
    data class DisallowedDuplicatePurchase(
        val type: String = "",
        val id: String = "",
    )
}
