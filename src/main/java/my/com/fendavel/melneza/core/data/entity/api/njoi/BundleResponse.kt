package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * A bundle in a listing.
 */
@Serializable
data class BundleResponse(
    val bundleId: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val position: Int? = null,
    val price: String? = null
)
