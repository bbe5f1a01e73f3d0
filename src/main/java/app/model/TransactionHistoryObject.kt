/*
 * A minimal contract that exposes a transaction's id and status as strings.
 */
package app.model

interface TransactionHistoryObject {
    val transactionId: String
    val status: String
}
