/*
 * Decoded movie package entry; every field defaults to null, so absent keys still decode, and
 * price is kept as text.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class MovieResponse(
    val packageId: Int? = null,
    val packageAssetId: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val price: String? = null,
    val type: String? = null,
    val purchaseCode: String? = null
)
