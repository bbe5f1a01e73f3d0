/*
 * Logs the state string passed with each idle notification and does not act on it.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.PlayerIdleListener

object IdleListener : PlayerIdleListener {
    override fun onIdle(playerState: String) {
        Log.d(BaseVideoFragment.TAG2, "onIdle: $playerState")
    }
}
