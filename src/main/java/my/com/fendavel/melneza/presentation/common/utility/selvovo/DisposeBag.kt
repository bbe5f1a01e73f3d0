/*
 * Groups Reaktive disposables in one CompositeDisposable whose lifetime follows a lifecycle owner.
 * The bag subscribes to the owner's lifecycle as soon as it is built. dispose() both unsubscribes
 * and disposes everything collected. With autoDispose on, the bag disposes itself on triggerEvent,
 * provided that event is ON_PAUSE, ON_STOP or ON_DESTROY.
 */
package my.com.fendavel.melneza.presentation.common.utility.selvovo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.lifecycle.LifecycleDefaults
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable

class DisposeBag constructor(
    owner: LifecycleOwner,
    private val triggerEvent: Lifecycle.Event = LifecycleDefaults.initialState,
    private val autoDispose: Boolean = true
) : Disposable, LifecycleEventObserver {

    private val lifecycle = owner.lifecycle
    /**
     * Created on first access, which includes a read of isDisposed.
     */
    val disposables by lazy { CompositeDisposable() }

    init {
        lifecycle.addObserver(this)
    }

    override val isDisposed: Boolean get() = disposables.isDisposed

    override fun dispose() {
        (lifecycle as LifecycleRegistry).removeObserver(this)
        disposables.dispose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!autoDispose) {
            return
        }

        when {
            // A branch fires only when the incoming event equals triggerEvent, so any other
            // trigger never disposes automatically.
            event == ON_PAUSE && event == triggerEvent -> { dispose() }
            event == ON_STOP && event == triggerEvent -> {dispose()}
            event == ON_DESTROY && event == triggerEvent -> { dispose() }
        }
    }
}
