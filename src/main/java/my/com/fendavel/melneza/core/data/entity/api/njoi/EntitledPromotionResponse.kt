/*
 * Defines a kotlinx-serializable entitlement record that nests a list of PackageResponse items;
 * every field defaults to null, so inputs missing any of them still decode.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class EntitledPromotionResponse(
        val isEntitledPromotion: Boolean? = null,
        val expiryDate: String? = null,
        val purchasePromotionListing: List<PackageResponse>? = null,
        val serverTime: String? = null
)
