/*
 * Groups recommendations under basedOn; both keys are required, so decoding fails without either.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class RecommendationResponseWrapper (
    val basedOn: String,
    val recommendations: List<RecommendationResponse>
)
