/*
 * Receives IMA ad error events for an ExoVideoPlayer and writes a debug log line for each.
 */
package app.di.dsl

import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

class AdErrorHandler(private val player: ExoVideoPlayer) :
    AdErrorEvent.AdErrorListener {
    override fun onAdError(adEvent: AdErrorEvent) {
        Log.d("ExoVideoPlayer", "Ad Load Error: ")
        this.player.basePlayer
    }
}
