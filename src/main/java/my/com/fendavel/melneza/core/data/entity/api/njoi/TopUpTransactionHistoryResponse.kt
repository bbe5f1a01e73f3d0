/*
 * Carries one top-up history entry; every field is a nullable String defaulting to null, so a
 * missing key decodes as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class TopUpTransactionHistoryResponse(
    val date: String? = null,
    val invoiceId: String? = null,
    val description: String? = null,
    val amount: String? = null,
    val method: String? = null
)
