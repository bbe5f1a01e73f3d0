/*
 * Drives the fragment's loading indicator from buffer-state strings. Playing, idle and paused
 * states hide it, and buffering shows it.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.player.listeners.VideoPlayerFragment
import app.di.dsl.BufferListener
import my.com.fendavel.melneza.databinding.FragmentVideoPlayerBinding as PlayerItemBinding
import app.util.setVisible

class PlayerStateListener(private val activity: VideoPlayerFragment) : BufferListener {
    override fun onBuffer(playerState: String) {

        Log.d(BaseVideoFragment.TAG2, "onBuffer: $playerState")
        // Matches exact uppercase strings; any other value, including other casing, leaves the
        // indicator as it was.
        when (playerState) {
            "PLAYING", "IDLE" -> {
                activity.hideProgressBar()
            }

            "PAUSED" -> {
                activity.hideProgressBar()
            }

            "BUFFERING" -> {
                (activity.playerBinding as PlayerItemBinding?)?.let{
                    // The binding and its progressBar may each be null, and then nothing is shown.
                    it.progressBar?.setVisible(true)
                }
            }
        }
    }
}
