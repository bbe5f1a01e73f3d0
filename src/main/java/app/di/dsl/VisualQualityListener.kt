package app.di.dsl

import app.di.dsl.model.VideoQualityChange

/**
 * change is nullable, so handlers must accept a null update.
 */
fun interface VisualQualityListener        { fun onVisualQualityChanged(change: VideoQualityChange?)

    /** The player's name for the same call. */
    fun onVisualQuality(change: VideoQualityChange?) = onVisualQualityChanged(change)
}
