/*
 * Holds one purchase history entry, with date and amount kept as unparsed strings.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class PurchaseTransactionHistoryResponse(
    val date: String? = null,
    val invoiceId: String? = null,
    val description: String? = null,
    val amount: String? = null,
    val title: String? = null
)
