/*
 * Ties a Registration to a LifecycleOwner. When the owner reaches ON_DESTROY, the observer first
 * detaches itself from the owner's lifecycle and then unregisters, so this cleanup happens once.
 */
package my.com.fendavel.melneza.presentation.common.utility.keyboardvisibility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

class KeyboardVisibilityEventListener (private val owner: LifecycleOwner, private val registration: Registration): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (owner.lifecycle as LifecycleRegistry).removeObserver(this)
        registration.unregister()
    }
}
