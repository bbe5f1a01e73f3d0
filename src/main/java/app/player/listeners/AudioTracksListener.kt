/*
 * Receives the player's list of available audio tracks and logs only how many there are; the list
 * is neither kept nor read.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.AudioTrackListListener
import app.di.dsl.media.AudioTrackInfo

object AudioTracksListener : AudioTrackListListener{
    override fun onAudioTracks(audioTracks: List<AudioTrackInfo>) {
        Log.d(BaseVideoFragment.TAG2, "onAudioTracks: " + audioTracks.size)
    }
}
