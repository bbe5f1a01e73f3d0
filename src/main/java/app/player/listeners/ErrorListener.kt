/*
 * Logs each player error at error level; a null throwable appears in the message as null.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.PlayerErrorListener

object ErrorListener : PlayerErrorListener {
    override fun onError(e: Throwable?) {
        Log.e(BaseVideoFragment.TAG2, "onError: $e",)
    }
}
