package app.transaction

import app.analytics2.PlayerControls
import app.base.BaseViewModel
import app.login.LoginViewEvent
import app.model.ErrorType
import app.model.TransactionHistoryItem
import app.repository.AuthRepository
import app.repository.WalletRepository
import app.transaction.TransactionContract.TransactionResult
import app.transaction.TransactionContract.TransactionState
import app.transaction.TransactionContract.TransactionViewEvent
import q.a
import q.d
import q.e
import q.n
import q.q
import q.x
import q.y
import r.c.a.d.k0

class TransactionPresenter(
    val authenticationRepository: AuthRepository,
    val purchaseRepository: WalletRepository,
    val analyticsService: PlayerControls
) : BaseViewModel(), TransactionContract {
    enum class LoadState {
        INIT, LOADED, ERROR
    }

    val resultChannel: r.c.a.g.f.a<TransactionResult> = a(1)

    init {
        r.c.a.g.e.b<Any>()
    }

    val historyEvents: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()
    val errorEvents: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()

    val isLoading: r.c.a.g.d.a<Boolean> = r.c.a.g.d.b(false)
    val isRefreshing: r.c.a.g.d.a<Boolean> = r.c.a.g.d.b(false)
    val items: r.c.a.g.d.a<List<TransactionHistoryItem>> = r.c.a.g.d.b(listOf())
    val isLoadingMore: r.c.a.g.d.a<Boolean> = r.c.a.g.d.b(false)
    val isEmpty: r.c.a.g.d.a<Boolean> = r.c.a.g.d.b(false)

    /**
     * Moves from INIT to LOADED or ERROR when a load finishes; the code here never sets it back to
     * INIT.
     */
    var state: LoadState = LoadState.INIT

    override fun handleEvent(viewEvent: TransactionViewEvent): r.c.a.c.b {
        resetEventSink(r.c.a.c.a())
        // Throws ClassCastException unless the view event also implements LoginViewEvent.
        val pageEvent = viewEvent as LoginViewEvent
        with(eventSink) {
            f(
                r.g.a.f.a.C(
                    pageEvent.screenExits.n {
                        analyticsService.trackScreenExit()
                        TransactionResult.Handled
                    }, resultChannel
                )
            )
            f(
                pageEvent.loadMoreRequests
                    .d { state == LoadState.INIT }
                    .x {
                        analyticsService.trackLoadMore()
                        // Only TransactionGroupMapper clears isLoadingMore, on success;
                        // TransactionErrorHandler clears only the state it was passed.
                        isLoadingMore.e(true)
                        loadHistory(isLoading)
                    }
            )
            f(
                pageEvent.refreshRequests
                    .x {
                        // Refresh and retry are not gated by state and share the isRefreshing
                        // indicator.
                        loadHistory(isRefreshing)
                    }
            )
            f(
                pageEvent.errorRetries
                    .x {
                        loadHistory(isRefreshing)
                    }
            )
            f(
                r.g.a.f.a.C(
                    pageEvent.errorDismissals
                        .n(TransactionErrorMapper), resultChannel
                )
            )
            // Only deep links accepted by TransactionFilter produce a Handled result.
            f(
                r.g.a.f.a.C(
                    pageEvent.deepLinks
                        .d(TransactionFilter)
                        .n(TransactionResultMapper), resultChannel
                )
            )
        }
        return eventSink
    }

    override fun getResults() = resultChannel
    override fun getState() = object : TransactionState {
        override val historyEvents: k0<ErrorType>
            get() = this@TransactionPresenter.historyEvents
        override val errorEvents: k0<ErrorType>
            get() = this@TransactionPresenter.errorEvents
        override val isLoading: k0<Boolean>
            get() = this@TransactionPresenter.isLoading
        override val isRefreshing: k0<Boolean>
            get() = this@TransactionPresenter.isRefreshing
        override val items: k0<List<TransactionHistoryItem>>
            get() = this@TransactionPresenter.items
        override val isLoadingMore: k0<Boolean>
            get() = this@TransactionPresenter.isLoadingMore
        override val isEmpty: k0<Boolean>
            get() = this@TransactionPresenter.isEmpty
    }

    /**
     * Fetches the user, then that user's history, and loadingState tells the caller which
     * indicator to clear.
     */
    private fun loadHistory(loadingState: r.c.a.g.d.a<Boolean>) {
        // Set before subscribing, and both the success and the error handler set it back to false.
        loadingState.e(true)
        eventSink.f(
            authenticationRepository.getUser()
                .e(TransactionUserMapper(this))
                .y(ioScheduler)
                .q(loadingScheduler)
                .x(
                    onError = TransactionErrorHandler(this, loadingState),
                    onNext = TransactionGroupMapper(this, loadingState)
                )
        )
    }
}
