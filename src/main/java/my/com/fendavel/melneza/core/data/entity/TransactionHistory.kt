/*
 * A serializable pair of top-up and purchase transaction lists, each empty when absent from the
 * input.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TransactionHistory(
    val topup: List<TopUpTransactionHistory> = emptyList(),
    val purchase: List<PurchaseTransactionHistory> = emptyList()
)
