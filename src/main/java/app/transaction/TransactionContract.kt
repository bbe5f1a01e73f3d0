/*
 * Declares the transaction history view model's surface: view events go into handleEvent,
 * getResults emits navigation outcomes, and getState exposes the history rows, the loading and
 * emptiness flags, and two error streams.
 */
package app.transaction

import app.base.ViewModelMarker
import app.model.ErrorType
import app.model.TransactionHistoryItem
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface TransactionContract : ViewModelMarker {

    sealed class TransactionResult {
        object Handled : TransactionResult()

        /**
         * Dismissed is the same Handled instance, so consumers cannot tell the two apart by
         * identity or equality.
         */
        companion object {
            /**
             * A handled page (left, or its error dismissed) is done with and dismissed.
             */
            val Dismissed: TransactionResult = Handled
        }
    }

    interface TransactionViewEvent

    interface TransactionState {
        val items: Observable<List<TransactionHistoryItem>>
        val isRefreshing: Observable<Boolean>
        val isLoading: Observable<Boolean>
        val isLoadingMore: Observable<Boolean>
        val isEmpty: Observable<Boolean>
        val errorEvents: Observable<ErrorType>
        val historyEvents: Observable<ErrorType>
    }

    fun handleEvent(viewEvent: TransactionViewEvent): Disposable
    fun getResults(): Observable<TransactionResult>
    fun getState(): TransactionState
}
