/*
 * Drives the payment-status screen. View events start a fetch of either a payment status or a
 * purchase status, and the results come back as dialogs and navigation events. handleEvent creates
 * eventSink, and the fetch methods add to that same sink, so handleEvent must run before any
 * fetch. The loading subject prevents overlapping requests. paymentStatus and purchaseStatus hold
 * the latest result, which decides whether a confirm navigates or fetches again. Helper function
 * objects receive this view model and write back into its public subjects.
 */
package app.payment.status.viewmodel

import app.base.BaseViewModel
import app.model.ErrorType
import app.model.PaymentQueryParam
import app.repository.AuthRepository
import app.repository.WalletRepository
import app.localization2.Localizer
import app.quarolin.logging.Logger2 as Logger
import app.quarolin.playback.transaction.TransactionListener
import app.payment.status.viewmodel.PurchaseViewModel as PaymentStatusView
import app.payment.status.viewmodel.PurchaseViewModel
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import app.rx.bindTo
import com.badoo.reaktive.observable.doOnAfterFinally
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.Observable

class PaymentStatusViewModel(
    val paymentQueryParam: PaymentQueryParam,
    val purchaseRepository: WalletRepository,
    val authenticationRepository: AuthRepository,
    val analyticsService: TransactionListener,
    val localizationService: Localizer,
    val loggerService: Logger
) : BaseViewModel(), PurchaseViewModel {

    companion object

    /**
     * Only SCHEDULED_MAINTENANCE gets its own dialog. For example, UNCAUGHT, or any code not
     * listed, yields ErrorType.generic.
     */
    fun dialogForStatus(code: String): ErrorType {
        return when (code) {
            "SCHEDULED_MAINTENANCE" -> ErrorType.scheduledMaintenance
            else                    -> ErrorType.generic
        }
    }

    /**
     * Replays only the latest event. A view that subscribes after both a deeplink and Dismiss were
     * sent therefore sees only Dismiss.
     */
    internal val navigationEvents: ReplaySubject<PurchaseViewModel.PurchaseNavigation> = ReplaySubject(1)

    private val unusedDialog: PublishSubject<ErrorType> = PublishSubject()
    /**
     * The dialog subjects are PublishSubjects, so a dialog emitted while no view is subscribed is
     * lost.
     */
    val primaryDialog: PublishSubject<ErrorType> = PublishSubject()
    val secondaryDialog: PublishSubject<ErrorType> = PublishSubject()
    val resultDialog: PublishSubject<ErrorType> = PublishSubject()
    /**
     * Starts false and is true while a fetch runs. The fetch guards and the refresh filter read it
     * synchronously through getValue.
     */
    val loading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    /**
     * A non-null value stops refresh fetches and lets a result-dialog confirm navigate instead of
     * refetching.
     */
    var paymentStatus: PaymentStatus? = null
    var purchaseStatus: PurchaseStatus? = null

    init {
        // Without a display id, the transaction id is shown instead
        if (paymentQueryParam.displayTransactionId.isBlank()) {
            // This writes into the PaymentQueryParam object that was passed in, so every later
            // {{transactionId}} replacement uses the fallback.
            paymentQueryParam.displayTransactionId = paymentQueryParam.transactionId
        }
    }

    /**
     * Each call replaces eventSink with a new CompositeDisposable and returns it. Disposing the
     * returned value cancels the view subscriptions and any fetch added later.
     */
    override fun handleEvent(viewEvent: PurchaseViewModel.PurchaseEvent): Disposable {
        eventSink = CompositeDisposable()

        // The cast throws ClassCastException for any PurchaseEvent that is not a ViewEvent.
        val btnEvt = viewEvent as PaymentStatusView.ViewEvent

        eventSink.add(
            btnEvt.refreshStatus
                // Only fetch while no status is known and no request is running
                .filter { _ ->
                    paymentStatus == null && purchaseStatus == null && !loading.getValue()
                }
                .subscribe { _ ->
                    when {
                        // Routing example: a push with type direct and reason completed fetches
                        // the purchase status. The same push with any other reason, or a push with
                        // type topup, fetches the payment status instead.
                        paymentQueryParam.isFromPushNotification -> when {
                                paymentQueryParam.transactionType == "purchase"       -> fetchPurchaseStatus()
                                paymentQueryParam.transactionType == "direct"
                                        && (paymentQueryParam.directPurchaseFailedReason == "purchase_error"
                                            || paymentQueryParam.directPurchaseFailedReason == "completed")    -> fetchPurchaseStatus()
                                else                                              -> fetchPaymentStatus()
                            }

                        paymentQueryParam.transactionType == "purchase" -> fetchPurchaseStatus()
                        else                                       -> fetchPaymentStatus()
                    }
                }
        )

        eventSink.add(
            btnEvt.resultDialogConfirmed
                .subscribe { _ ->
                    when {
                        // Because && binds tighter than ||, this reads as: purchase, or (push and
                        // direct and reason purchase_error or completed). A purchase type
                        // therefore qualifies with any reason.
                        paymentQueryParam.transactionType == "purchase" || (
                        paymentQueryParam.isFromPushNotification
                                && paymentQueryParam.transactionType == "direct")
                                && (paymentQueryParam.directPurchaseFailedReason == "purchase_error"
                                        || paymentQueryParam.directPurchaseFailedReason == "completed")  -> {

                            // With no purchase result yet, a confirm retries the fetch instead of
                            // navigating. The retry is ignored while loading is true.
                            if (purchaseStatus != null) {
                                when {
                                    // Only a failed result for a purchase-type request opens the
                                    // deeplink from the query params. Every other case opens the
                                    // fixed account deeplink, and Dismiss follows in both cases.
                                    purchaseStatus!!.status == "failed"
                                            && paymentQueryParam.transactionType == "purchase" ->
                                        navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.OpenDeeplink(paymentQueryParam.deeplinkUrl))

                                    else -> navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.OpenDeeplink("app://account.example"))
                                }

                                navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.Dismiss)

                            } else {
                                fetchPurchaseStatus()
                            }
                        }
                        else -> {

                            if (paymentStatus != null) {

                                // When the status has no deeplink, the fixed account deeplink is
                                // used instead, so a topup then opens that one.
                                val deeplinkUrl = paymentStatus!!.deeplinkUrl ?: "app://account.example"
                                val status = paymentStatus!!.status

                                // For a transaction type other than direct or topup, no deeplink
                                // is sent, only the Dismiss below.
                                when (paymentStatus!!.transactionType) {
                                    "direct" -> when {
                                        // For example, a failed direct payment opened in the app
                                        // goes to the status's deeplink. The same failure opened
                                        // from a push, or any other direct status, goes to the
                                        // account deeplink.
                                        status == "failed" && !paymentQueryParam.isFromPushNotification ->
                                            navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.OpenDeeplink(deeplinkUrl))

                                        else ->
                                            navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.OpenDeeplink("app://account.example"))
                                    }
                                    "topup" ->
                                        navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.OpenDeeplink(deeplinkUrl))
                                }

                                navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.Dismiss)

                            } else {
                                fetchPaymentStatus()
                            }
                        }
                    }
                }
        )

        eventSink.add(
            btnEvt.errorDialogConfirmed
                .map(DismissDialogHandler)
                .bindTo(navigationEvents)
        )

        return eventSink
    }

    /**
     * Each call returns a new wrapper over the same subjects. rebateEntitled exposes loading,
     * failureDialogs exposes primaryDialog, successDialogs exposes secondaryDialog, and
     * pendingDialogs exposes resultDialog.
     */
    override fun dialogs(): PurchaseViewModel.PurchaseDialogs {
        return object : PurchaseViewModel.PurchaseDialogs {

            override fun rebateEntitled(): Observable<Boolean> {
                return loading
            }

            override fun failureDialogs(): Observable<ErrorType> {
                return primaryDialog
            }

            override fun successDialogs(): Observable<ErrorType> {
                return secondaryDialog
            }

            override fun pendingDialogs(): Observable<ErrorType> {
                return resultDialog
            }
        }
    }

    override fun navigation(): Observable<PurchaseViewModel.PurchaseNavigation> {
        return navigationEvents
    }

    /**
     * Does nothing while loading is true. Otherwise it raises loading before subscribing, so a
     * second trigger during the request is ignored.
     */
    private fun fetchPaymentStatus() {
        if (!loading.getValue()) {
            loading.onNext(true)

            // Gets the user, then fetches the status paired with its transaction event. The work
            // runs on ioScheduler and is delivered on loadingScheduler. Loading is cleared after
            // completion, error or disposal. Errors go to PaymentErrorHandler, and each pair goes
            // to PaymentResultHandler.
            eventSink.add(
                authenticationRepository
                    .getUser()
                    .flatMap(UserPaymentStatusFetcher(this))
                    .subscribeOn(ioScheduler)
                    .observeOn(loadingScheduler)
                    .doOnAfterFinally(ResetLoadingAction(this))
                    .subscribe(
                        onError = PaymentErrorHandler(this),
                        onNext = PaymentResultHandler(this)
                    )
            )
        }
    }

    /**
     * Uses the same guard and chain as fetchPaymentStatus, but with the purchase-status fetcher
     * and handlers.
     */
    private fun fetchPurchaseStatus() {
        if (!loading.getValue()) {
            loading.onNext(true)

            eventSink.add(
                authenticationRepository
                    .getUser()
                    .flatMap(UserPurchaseStatusFetcher(this))
                    .subscribeOn(ioScheduler)
                    .observeOn(loadingScheduler)
                    .doOnAfterFinally(ClearLoadingAction(this))
                    .subscribe(
                        onError = PurchaseErrorHandler(this),
                        onNext = PurchaseStatusHandler(this)
                    )
            )
        }
    }
}
