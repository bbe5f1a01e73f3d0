package app.di.dsl

/**
 * Told when the player enters or leaves full screen; by default it ignores both.
 */
interface FullscreenListener {
    fun onFullscreenChanged(isFullscreen: Boolean) {}
}
