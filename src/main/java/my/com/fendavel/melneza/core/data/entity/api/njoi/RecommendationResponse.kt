/*
 * Holds one recommendation item for kotlinx.serialization; every field is optional and becomes
 * null when its key is absent.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class RecommendationResponse(
    val type: String? = null,
    val title: String? = null,
    val ctaType: String? = null,
    val cta: String? = null,
    val imageUrl: String? = null,
    val startingPrice: String? = null
)
