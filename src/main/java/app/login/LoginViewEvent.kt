package app.login

import app.domain.DeepLink
import app.model.ErrorType
import app.transaction.TransactionContract
import com.badoo.reaktive.observable.Observable

/**
 * The transaction history page's inputs as TransactionHistoryFragment supplies them, under the
 * names TransactionPresenter reads: back leaves the page, its resume loads the history, pull to
 * refresh and the dialog's positive button reload it, the negative button dismisses the page and
 * links the root receives may leave it.
 */
interface LoginViewEvent : TransactionContract.TransactionViewEvent {
    val backEvents: Observable<Unit>
    val resumedEvents: Observable<Unit>
    val refreshEvents: Observable<Unit>
    val positiveEvents: Observable<ErrorType>
    val negativeEvents: Observable<ErrorType>
    val rootStateEvents: Observable<DeepLink>

    val screenExits: Observable<Unit>
        get() = backEvents

    val loadMoreRequests: Observable<Unit>
        get() = resumedEvents

    val refreshRequests: Observable<Unit>
        get() = refreshEvents

    val errorRetries: Observable<ErrorType>
        get() = positiveEvents

    val errorDismissals: Observable<ErrorType>
        get() = negativeEvents

    val deepLinks: Observable<DeepLink>
        get() = rootStateEvents
}
