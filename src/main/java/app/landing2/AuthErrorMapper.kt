package app.landing2

import app.model.ContentException
import app.rx.mapBy
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfError

class AuthErrorMapper(val selectionHandler: UserSelectionHandler):
        Function1<Throwable, Observable<Unit>> {
    override fun invoke(it: Throwable): Observable<Unit> {
        // Only a ContentException is handled here, after setLoading(false); any other throwable
        // goes to observableOfError.
        return if (it is ContentException){
            selectionHandler.viewModel.configRepository.setLoading(false)
                    .mapBy(AuthErrorLogger(this, it))
        } else observableOfError(it)
    }
}
