/*
 * Serializable purchase history entry exposed through TransactionHistoryObject, with every field
 * defaulting to an empty string.
 */
package my.com.fendavel.melneza.core.data.entity

import app.model.TransactionHistoryObject

@kotlinx.serialization.Serializable
data class PurchaseTransactionHistory(
    val date: String = "",
    val invoiceId: String = "",
    val description: String = "",
    val amount: String = "",
    val title: String = "") : TransactionHistoryObject {
    override val transactionId: String get() = invoiceId

    /**
     * The interface's status is answered with this entry's date.
     */
    override val status: String get() = date

}
