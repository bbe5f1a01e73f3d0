package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * A package in a listing.
 */
@Serializable
data class PackageResponse(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val position: Int? = null,
    val startingPrice: String? = null
)
