/*
 * Logs when playback reaches its end; the callback carries no data and triggers nothing else.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.CompleteListener

object PlaybackCompleteListener : CompleteListener {
    override fun onComplete() {
        Log.d(BaseVideoFragment.TAG2, "onComplete: ")
    }
}
