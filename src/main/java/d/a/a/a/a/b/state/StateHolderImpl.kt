/*
 * In-memory StateHolder. The state starts null and each setState overwrites it. One DisposeBag is
 * built from the given lifecycle owner at construction and returned on every call.
 */
package d.a.a.a.a.b.state

import app.coordinator.Identifiable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import androidx.lifecycle.LifecycleOwner

class StateHolderImpl(rootActivity: LifecycleOwner) : StateHolder {
    private var state: Identifiable<*>? = null
    private val disposeBag: DisposeBag = DisposeBag(
        rootActivity
    )

    override fun getState(): Identifiable<*>? = state

    override fun setState(state: Identifiable<*>?) {
        this.state = state
    }

    override fun getDisposeBag(): DisposeBag = disposeBag
}
