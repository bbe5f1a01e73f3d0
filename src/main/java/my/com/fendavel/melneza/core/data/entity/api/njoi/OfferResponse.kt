package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * An offer of a content item: its purchase id, place, texts, price and validity.
 */
@Serializable
data class OfferResponse(
    val id: String? = null,
    val position: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val price: String? = null,
    val validity: String? = null,
    val ctaButtonText: String? = null,
    val promotion: String? = null
)
