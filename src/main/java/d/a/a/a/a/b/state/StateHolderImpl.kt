package d.a.a.a.a.b.state

import app.coordinator.Identifiable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import app.coroutine.h

/**
 * State starts as null. The DisposeBag is built from the given root activity.
 */
class StateHolderImpl(rootActivity: h) : StateHolder {
    override var state: Identifiable<*>? = null
    override val disposeBag: DisposeBag = DisposeBag(
        rootActivity
    )
}
