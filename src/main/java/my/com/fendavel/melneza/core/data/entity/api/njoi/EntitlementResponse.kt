/*
 * Models an entitlement payload for kotlinx.serialization: an optional single package, an optional
 * list of packages and the server time kept as raw text, with both package slots sharing one
 * nested Package shape.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a payload missing any key still decodes, leaving that
 * property null.
 */
@Serializable
data class EntitlementResponse(
    val melneZaPackage: Package? = null,
    val packages: List<Package>? = null,
    val serverTime: String? = null,
) {
    /**
     * Must stay serializable, because both melneZaPackage and the packages entries decode through
     * it.
     */
    @Serializable
    data class Package(
        val amdocsId: String? = null,
        val expiryDate: String? = null,
        val id: String? = null,
        val imageUrl: String? = null,
        val offers: List<OfferResponse>? = null,
        val title: String? = null,
        val type: String? = null,
        val detailUrl: String? = null,
        val selectedOffer: String? = null,
        val unitValidity: String? = null,
        val progressValidity: Int? = null,
        val maxValidity: Int? =null,
    )
}
