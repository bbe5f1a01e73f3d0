/*
 * Handles a failed history load by clearing the given loading flag, sending ContentException to
 * historyEvents and any other error to errorEvents, and then setting the presenter's state to
 * ERROR.
 */
package app.transaction

import app.model.ContentException
import app.model.ErrorType
import app.transaction.TransactionPresenter.LoadState
import com.badoo.reaktive.subject.behavior.BehaviorSubject

class TransactionErrorHandler(
    val presenter: TransactionPresenter,
    val loadingState: BehaviorSubject<Boolean>
) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        loadingState.onNext(false)

        if (error is ContentException)
            presenter.historyEvents.onNext(ErrorType.CONTENT)
        else
            presenter.errorEvents.onNext(ErrorType.GENERIC)

        presenter.state = LoadState.ERROR
    }
}
