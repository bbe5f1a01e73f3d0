/*
 * Reacts to the first rendered frame by hiding the fragment's progress bar and then starting
 * playback.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.player.listeners.VideoPlayerFragment
import app.di.dsl.FirstFrameRenderedListener

class FirstFrameListener(private val activity: VideoPlayerFragment) : FirstFrameRenderedListener {
    override fun onFirstFrame() {
        Log.d(BaseVideoFragment.TAG2, "onFirstFrame: ")
        activity.hideProgressBar()
        // When the fragment has no player, this does nothing and playback does not start.
        activity.player?.play()
    }
}
