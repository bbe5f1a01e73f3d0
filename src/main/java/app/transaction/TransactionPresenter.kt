/*
 * Loads and presents the signed-in user's transaction history. handleEvent subscribes to the
 * view's streams: exits, error dismissals and accepted deep links become Handled on resultChannel,
 * while load-more, refresh and retry call loadHistory with the flag to raise. loadHistory fetches
 * the user and then their history on ioScheduler. It hands the outcome, on loadingScheduler, to
 * TransactionGroupMapper or TransactionErrorHandler, which write back into this presenter's
 * subjects and state.
 */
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
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import app.rx.bindTo
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.Observable

class TransactionPresenter(
    val authenticationRepository: AuthRepository,
    val purchaseRepository: WalletRepository,
    val analyticsService: PlayerControls
) : BaseViewModel(), TransactionContract {
    enum class LoadState {
        INIT, LOADED, ERROR
    }

    /**
     * Keeps the last result for a late subscriber of getResults.
     */
    val resultChannel: ReplaySubject<TransactionResult> = ReplaySubject(1)

    init {
        PublishSubject<Any>()
    }

    /**
     * Content errors go to historyEvents and all others to errorEvents. As PublishSubjects, they
     * lose an error that is emitted while nothing observes them.
     */
    val historyEvents: PublishSubject<ErrorType> = PublishSubject()
    val errorEvents: PublishSubject<ErrorType> = PublishSubject()

    /**
     * These keep their latest value for new observers. The helper classes clear the loading flags
     * when a load ends.
     */
    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val isRefreshing: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val items: BehaviorSubject<List<TransactionHistoryItem>> = BehaviorSubject(listOf())
    val isLoadingMore: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val isEmpty: BehaviorSubject<Boolean> = BehaviorSubject(false)

    /**
     * Starts as INIT. The group mapper sets LOADED and the error handler sets ERROR, and the
     * load-more filter reads this value.
     */
    var state: LoadState = LoadState.INIT

    override fun handleEvent(viewEvent: TransactionViewEvent): Disposable {
        resetEventSink(CompositeDisposable())
        // The cast throws if the view event is not a LoginViewEvent, which carries every stream
        // used below.
        val pageEvent = viewEvent as LoginViewEvent
        with(eventSink) {
            add(
                pageEvent.screenExits.map {
                        analyticsService.trackScreenExit()
                        TransactionResult.Handled
                    }.bindTo(resultChannel)
            )
            // Load-more runs only while no load has finished; once state is LOADED or ERROR,
            // further requests are dropped.
            add(
                pageEvent.loadMoreRequests
                    .filter { state == LoadState.INIT }
                    .subscribe {
                        analyticsService.trackLoadMore()
                        // TransactionGroupMapper clears isLoadingMore on success, and
                        // loadHistory clears it on error.
                        isLoadingMore.onNext(true)
                        // Passing isLoading means both isLoading and isLoadingMore read true until
                        // this load ends.
                        loadHistory(isLoading)
                    }
            )
            // Refresh and retry both raise isRefreshing and are not gated by state.
            add(
                pageEvent.refreshRequests
                    .subscribe {
                        loadHistory(isRefreshing)
                    }
            )
            add(
                pageEvent.errorRetries
                    .subscribe {
                        loadHistory(isRefreshing)
                    }
            )
            add(
                pageEvent.errorDismissals
                        .map(TransactionErrorMapper).bindTo(resultChannel)
            )
            // Deep links that fail TransactionFilter are dropped, and accepted ones become
            // Handled.
            add(
                pageEvent.deepLinks
                        .filter(TransactionFilter)
                        .map(TransactionResultMapper).bindTo(resultChannel)
            )
        }
        return eventSink
    }

    override fun getResults() = resultChannel
    /**
     * Each call returns a new wrapper whose getters read this presenter's subjects, so all
     * wrappers see the same values.
     */
    override fun getState() = object : TransactionState {
        override val historyEvents: Observable<ErrorType>
            get() = this@TransactionPresenter.historyEvents
        override val errorEvents: Observable<ErrorType>
            get() = this@TransactionPresenter.errorEvents
        override val isLoading: Observable<Boolean>
            get() = this@TransactionPresenter.isLoading
        override val isRefreshing: Observable<Boolean>
            get() = this@TransactionPresenter.isRefreshing
        override val items: Observable<List<TransactionHistoryItem>>
            get() = this@TransactionPresenter.items
        override val isLoadingMore: Observable<Boolean>
            get() = this@TransactionPresenter.isLoadingMore
        override val isEmpty: Observable<Boolean>
            get() = this@TransactionPresenter.isEmpty
    }

    /**
     * Raises the given flag and adds the load's subscription to eventSink. Whichever handler
     * receives the outcome clears the flag, and an error from the user fetch or the history fetch
     * reaches onError.
     */
    private fun loadHistory(loadingState: BehaviorSubject<Boolean>) {
        loadingState.onNext(true)
        eventSink.add(
            authenticationRepository.getUser()
                .flatMap(TransactionUserMapper(this))
                .subscribeOn(ioScheduler)
                .observeOn(loadingScheduler)
                .subscribe(
                    onError = { error ->
                        isLoadingMore.onNext(false)
                        TransactionErrorHandler(this, loadingState)(error)
                    },
                    onNext = TransactionGroupMapper(this, loadingState)
                )
        )
    }
}
