/*
 * Serializable holder with the same four optional strings as PaymentStatusMovieDetailsResponse,
 * each null when missing from the input.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseStatusMovieDetailsResponse(
    val title: String? = null,
    val availableDateMay: String? = null,
    val availableDateEng: String? = null,
    val status: String? = null
)
