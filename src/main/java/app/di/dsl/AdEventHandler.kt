/*
 * Receives IMA ad events for an ExoVideoPlayer and logs them, picking a fixed message by the event
 * type's enum ordinal and logging the type name for any ordinal not matched.
 */
package app.di.dsl

import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdEvent

class AdEventHandler(private val player: ExoVideoPlayer) :
    AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {
        // Matching by ordinal ties each branch to the declaration order of the IMA event type enum
        // rather than to named constants; ordinal 14 is matched but writes no log.
        when (adEvent.type?.ordinal) {
            3 -> {
                Log.d("ExoVideoPlayer", "Ad Load Completed: ")
                this.player.basePlayer
            }

            11 -> {
                Log.d("ExoVideoPlayer", "Ad Load Pause: ")
                this.player.basePlayer
            }

            14 -> {
                this.player.basePlayer
            }

            15 -> {
                Log.d("ExoVideoPlayer", "Ad Load Play: ")
                this.player.basePlayer
            }

            else -> {
                Log.d("ExoVideoPlayer", "Ad Unhandled Status: ${adEvent.type.name}")
            }
        }
    }
}
