/*
 * Logs each visual quality change as the quality level, then the old and new quality names, joined
 * by bars.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.VisualQualityChangedListener
import app.di.dsl.media.VideoQualityChange

object VisualQualityListener : VisualQualityChangedListener {
    override fun onVisualQualityChanged(visualQuality: VideoQualityChange?) {
        // Each step uses ?., so a null change or missing part prints as null instead of throwing.
        Log.d(BaseVideoFragment.TAG2, "onVisualQuality: ${visualQuality?.qualityLevel?.level} | " +
                "${visualQuality?.oldQuality?.name} | ${visualQuality?.newQuality?.name}")
    }
}
