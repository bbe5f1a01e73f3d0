package app.di.dsl

import app.di.dsl.model.VideoQualityChange

/**
 * change is nullable, so handlers must accept a null update.
 */
fun interface VisualQualityListener        { fun onVisualQualityChanged(change: VideoQualityChange) }
