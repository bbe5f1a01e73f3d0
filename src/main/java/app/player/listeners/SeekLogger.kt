/*
 * Logs a debug line under BaseVideoFragment.TAG2 each time the player reports a seek.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.SeekedListener

object SeekLogger : SeekedListener {
    override fun onSeeked() {
        Log.d(BaseVideoFragment.TAG2, "onSeeked: ")
    }
}
