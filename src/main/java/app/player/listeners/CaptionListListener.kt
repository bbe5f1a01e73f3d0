/*
 * Logs only the size of each captions list the player reports; the entries, typed as Any?, are
 * never read.
 */
package app.player.listeners

import android.util.Log
import app.coordinator.BaseVideoFragment
import app.di.dsl.CaptionsListListener

object CaptionListListener : CaptionsListListener {
    override fun onCaptionsList(captions: List<Any?>) {
        Log.d(BaseVideoFragment.TAG2, "onCaptionList: " + captions.size)
    }
}
