/*
 * Reply to a top-up start; both fields default to null, so a reply missing either key still
 * decodes.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class InitiateTopUpResponse(
    val transactionId: String? = null,
    val redirectUrl: String? = null
)
