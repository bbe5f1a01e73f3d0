/*
 * Logs each playback time update as current position and duration; neither value is stored.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.TimeUpdateListener

object TimeListener : TimeUpdateListener {
    override fun onTime(currentTime: Long, duration: Long) {
        Log.d(BaseVideoFragment.TAG2, "onTime: $currentTime | $duration")
    }
}
