/*
 * Serializable holder for an optional transactionId, which is null when absent from the input.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class OtpResponse(
    val transactionId: String? = null
)
