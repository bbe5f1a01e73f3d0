package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * A channel's detail with its offers and promotional videos.
 */
@Serializable
data class ChannelDetailResponse(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val language: String? = null,
    val category: String? = null,
    val stbNumber: String? = null,
    val offers: List<OfferResponse>? = null,
    val promotionalContents: List<PromotionalContentResponse>? = null
)
