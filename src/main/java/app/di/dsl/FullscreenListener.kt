package app.di.dsl

/**
 * Told when the player view enters or leaves full screen; the player sets one at a time.
 */
interface FullscreenListener
