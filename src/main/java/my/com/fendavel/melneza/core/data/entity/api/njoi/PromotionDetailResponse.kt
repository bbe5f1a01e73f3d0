package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * A promotion's detail.
 */
@Serializable
data class PromotionDetailResponse(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val type: String? = null,
    val promotionalImageUrl: String? = null
)
