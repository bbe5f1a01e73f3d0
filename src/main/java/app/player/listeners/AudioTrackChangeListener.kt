/*
 * Logs each audio track switch the player reports, with the new track index; nothing else changes.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.AudioTrackChangedListener

object AudioTrackChangeListener : AudioTrackChangedListener{
    override fun onAudioTrackChanged(index: Int) {
        Log.d(BaseVideoFragment.TAG2, "onAudioTrackChanged: $index")
    }
}
