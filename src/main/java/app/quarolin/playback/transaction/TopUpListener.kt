/*
 * Adds top-up start and failure callbacks keyed by transaction id, and purchase-screen tracking by
 * object type.
 */
package app.quarolin.playback.transaction

interface TopUpListener : TransactionListener {
    fun onTopUpStarted(transactionId: String)
    fun onTopUpFailed(transactionId: String)
    fun trackPurchaseScreen(purchaseObjectType: String)
    fun trackPurchaseBack(purchaseObjectType: String)
}
