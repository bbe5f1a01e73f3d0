/*
 * Groups top-up and purchase histories; a list whose key is absent stays null, which is distinct
 * from an empty list.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class TransactionHistoryResponse(
    val topup: List<TopUpTransactionHistoryResponse>? = null,
    val purchase: List<PurchaseTransactionHistoryResponse>? = null
)
