/*
 * Provides a lifecycle observer that can be registered on any owner and is told of every event.
 */
package my.com.fendavel.melneza.presentation.common.utility.selvovo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Takes no action for any lifecycle event.
class DisposeBagDisposedWithObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Pause, stop and destroy each get their own branch beside the catch-all, and all of them
        // are empty.
        when (event) {
            ON_PAUSE -> {
            }
            ON_STOP -> {
            }
            ON_DESTROY -> {
            }
            else -> {
            }
        }
    }
}
