/*
 * Adds direct-purchase start, completion and cancellation callbacks, plus three tracking hooks, to
 * the transaction events.
 */
package app.quarolin.playback.transaction

interface DirectPurchaseListener : TransactionListener {
    fun onDirectPurchaseStarted()
    fun onDirectPurchaseCompleted()
    fun onDirectPurchaseCancelled()
    fun trackTopUpScreen()
    fun trackCloseClick()
    fun trackWalletBalanceClick()
}
