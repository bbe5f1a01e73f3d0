/*
 * Holds one nullable current state object alongside a DisposeBag, both reachable through getters.
 */
package d.a.a.a.a.b.state

import app.coordinator.Identifiable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

interface StateHolder {
    fun getState(): Identifiable<*>?
    fun setState(state: Identifiable<*>?)
    fun getDisposeBag(): DisposeBag
}
