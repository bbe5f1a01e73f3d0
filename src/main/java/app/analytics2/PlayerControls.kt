package app.analytics2

/**
 * Playback controls; implementers also receive purchase callbacks through PurchaseListener.
 */
interface PlayerControls : PurchaseListener {
    fun play()
    fun pause()
}
