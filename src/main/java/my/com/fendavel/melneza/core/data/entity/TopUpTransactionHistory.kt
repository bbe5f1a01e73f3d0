/*
 * Holds one top-up history entry read from JSON, every field a string that defaults to empty, and
 * presents it to code expecting a TransactionHistoryObject.
 */
package my.com.fendavel.melneza.core.data.entity

import app.model.TransactionHistoryObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopUpTransactionHistory(
    @SerialName("date") val date: String = "",
    @SerialName("invoiceId") val invoiceId: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("amount") val amount: String = "",
    @SerialName("method") val method: String = ""
) : TransactionHistoryObject {
    /**
     * The invoice ID doubles as the transaction ID, so it is empty when the JSON omits invoiceId.
     */
    override val transactionId: String get() {
        return invoiceId
    }

    override val status: String get() {
        return date
    }
}
