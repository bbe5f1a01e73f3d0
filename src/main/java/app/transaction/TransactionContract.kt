package app.transaction

import app.base.ViewModelMarker
import app.model.ErrorType
import app.model.TransactionHistoryItem
import r.c.a.d.k0

interface TransactionContract : ViewModelMarker {

    sealed class TransactionResult {
        object Handled : TransactionResult()
    }

    interface TransactionViewEvent

    /**
     * historyEvents gets CONTENT failures and errorEvents gets every other failure, as
     * TransactionErrorHandler sets them.
     */
    interface TransactionState {
        val items: k0<List<TransactionHistoryItem>>
        val isRefreshing: k0<Boolean>
        val isLoading: k0<Boolean>
        val isLoadingMore: k0<Boolean>
        val isEmpty: k0<Boolean>
        val errorEvents: k0<ErrorType>
        val historyEvents: k0<ErrorType>
    }

    fun handleEvent(viewEvent: TransactionViewEvent): r.c.a.c.b
    fun getResults(): k0<TransactionResult>
    fun getState(): TransactionState
}
