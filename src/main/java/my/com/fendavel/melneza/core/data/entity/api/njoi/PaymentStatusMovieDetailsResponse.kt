/*
 * Serializable holder for an optional title, two availableDate strings and a status, each null
 * when missing from the input.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusMovieDetailsResponse(
    val title: String? = null,
    val availableDateMay: String? = null,
    val availableDateEng: String? = null,
    val status: String? = null
)
