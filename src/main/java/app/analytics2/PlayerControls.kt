package app.analytics2

/**
 * Playback controls; implementers also receive purchase callbacks through PurchaseListener.
 */
interface PlayerControls : PurchaseListener {
    fun play()
    fun pause()

    /** The transaction history screen: left, and another page requested. */
    fun trackScreenExit()
    fun trackLoadMore()
}
