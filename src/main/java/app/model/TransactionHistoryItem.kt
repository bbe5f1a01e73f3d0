/*
 * One transaction-history list entry, holding a nullable transaction object or header text, tagged
 * by itemType.
 */
package app.model

data class TransactionHistoryItem(
    val transactionHistoryObject: TransactionHistoryObject?,
    val headerText: String?,
    val itemType: String,
) {
    companion object
}
