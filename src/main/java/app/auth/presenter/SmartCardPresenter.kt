/*
 * Drives the smart card login screen. The view passes one event source to handleViewEvent, which
 * subscribes to its streams and collects every subscription into a new CompositeDisposable that it
 * returns. Typed numbers go into smartCardNumber, and the number together with the loading flag
 * decides submitEnabled. A confirm starts a login whose outcome becomes a user-or-error pair.
 * Errors feed errorMessage, errorEvent and analytics, while a login with no error enables
 * notifications, syncs the user's wallet data and emits on viewState. Url requests read the
 * current config and emit a UrlResult.
 */
package app.auth.presenter

import app.analytics2.AccountTrackingListener
import app.auth.presenter.SmartCardContract.Result
import app.auth.presenter.SmartCardContract.ViewEvent
import app.auth.presenter.SmartCardContract.ViewState
import app.base.BaseViewModel
import app.quadatra.QuadaTra
import app.quarolin.logging.Logger2
import app.model.ContentException
import app.model.ErrorType
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.rx.bindTo
import app.util.syncUser
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.doOnBeforeComplete
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.onErrorReturn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject

class SmartCardPresenter(
    private val authenticationRepository: AuthRepository,
    private val configRepository: SettingsRepository,
    private val purchaseRepository: WalletRepository,
    private val loggerService: Logger2,
    private val analyticsService: AccountTrackingListener
) : BaseViewModel(), SmartCardContract {

    /**
     * Holds one result, so a view that subscribes later still receives the last result sent.
     */
    private val _viewState: ReplaySubject<Result> = ReplaySubject(1)

    init {
        PublishSubject<Unit>()
    }

    /**
     * The BehaviorSubjects keep a current value that updateSubmitState reads through .value.
     * Because loading starts false and smartCardNumber starts empty, submitEnabled stays false
     * until a 12-character number is typed.
     */
    private val loading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val submitEnabled: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val outputState: PublishSubject<Unit> = PublishSubject()
    private val errorMessage: PublishSubject<String?> = PublishSubject()
    private val errorEvent: PublishSubject<ErrorType> = PublishSubject()
    private val smartCardNumber: BehaviorSubject<String> = BehaviorSubject("")

    override val viewState: Observable<Result>
        get() = _viewState
    /**
     * Each read builds a new wrapper object, but every wrapper hands out the same underlying
     * subjects, so all readers see the same emissions.
     */
    override val outputs: ViewState
        get() = object : ViewState {
            override val loading: Observable<Boolean> = this@SmartCardPresenter.loading
            override val submitEnabled: Observable<Boolean> = this@SmartCardPresenter.submitEnabled
            override val outputState: Observable<Unit> = this@SmartCardPresenter.outputState
            override val errorMessage: Observable<String?> = this@SmartCardPresenter.errorMessage
            override val errorEvent: Observable<ErrorType> = this@SmartCardPresenter.errorEvent
        }
    
    // Submitting needs a 12-character smart card number and no login in progress
    private fun updateSubmitState() {
        // For example, "123456789012" with loading false gives true, and an 11-character number
        // gives false whatever loading holds.
        submitEnabled.onNext(smartCardNumber.value.length == 12 && !loading.value)
    }

    override fun handleViewEvent(viewEvent: ViewEvent): Disposable {
        // Each call replaces eventSink with a fresh CompositeDisposable, and the caller owns it
        // through the return value.
        eventSink = CompositeDisposable()
        // The cast throws ClassCastException for any event that is not an
        // QuadaTra.ViewEvent.
        val listener = viewEvent as QuadaTra.ViewEvent

        // Each submit click emits EmptyResult into the replayed view state.
        eventSink.add(listener
            .submitClicks
            .map { Result.EmptyResult }
            .bindTo(_viewState))

        // Each confirm click, after it reports the entered number to analytics, and each
        // confirmEnabled emission triggers a login with the number held at that moment. Because
        // flatMap is used, overlapping logins run side by side and none is cancelled.
        eventSink.add(merge(
                listener
                    .confirmClicks
                    .map { analyticsService.onSmartcardEntered(smartCardNumber.value) },
                listener.confirmEnabled)
            .flatMap {
                // The order matters: loading is set first, so that updateSubmitState disables
                // submit while the request runs, and any old error is cleared.
                loading.onNext(true)
                errorMessage.onNext(null)
                updateSubmitState()
                // onErrorReturn turns a failed login into Pair(null, exception) rather than an
                // error signal, so one failure does not end the whole confirm stream.
                authenticationRepository
                    .login(smartCardNumber.value)
                    .map(UserToPairMapper)
                    .onErrorReturn(ErrorToPairMapper)
                    .observeOn(ioScheduler)
                    .subscribeOn(loadingScheduler)
            }
            .doOnBeforeComplete {
                // When the merged stream completes, the loading flag is reset and submit is
                // recomputed.
                loading.onNext(false)
                updateSubmitState()
            }
            .subscribe(
                onNext = {
                    loading.onNext(false)
                    updateSubmitState()

                    if (it.second != null) {
                        // A non-null second element marks a failed login.
                        val exception = it.second!!
                        exception.printStackTrace()

                        // Picks the analytics key. A ContentException yields its own code, for
                        // example "BLOCKED_USER". Any other exception yields
                        // "DIALOG_CONNECTION_ERROR_MESSAGE" and also emits a connection error
                        // event.
                        val error = when (exception) {
                            is ContentException -> {

                                // The exception is logged with debug info whichever code it
                                // carries.
                                when (exception.code) {
                                    "DES_INVALID_RESPONSE",
                                    "BLOCKED_USER",
                                    "BLOCKED_DEVICE",
                                    "INVALID_SMC_NUMBER",
                                    "VALIDATION_ERROR",
                                    "INVALID_NJOI_CUSTOMER",
                                    "DES_REQUEST_FAILED",
                                    "UNCAUGHT",
                                    "INACTIVE_SMC",
                                    "SCHEDULED_MAINTENANCE",
                                    "DES_ERROR_RESPONSE" -> {
                                        loggerService.logException(exception.withDebugInfo())
                                    }
                                    else -> {
                                        loggerService.logException(exception.withDebugInfo())
                                    }
                                }
                                
                                // The view receives the raw code string as its error message.
                                errorMessage.onNext(exception.code)
                                exception.code
                            }
                            else -> {
                                errorEvent.onNext(ErrorType.connection)
                                "DIALOG_CONNECTION_ERROR_MESSAGE"
                            }
                        }
                        // Analytics receives the error key chosen above, in both branches.
                        analyticsService.onAccountAction(error)
                        
                    } else {
                        // Enable notifications
                        eventSink.add(
                            configRepository
                                .setNotificationsEnabled(true)
                                .subscribe(onNext = UnitIgnorer)
                        )
                
                        // The wallet steps run only when the pair carries a user.
                        it.first?.let { loggedInUser ->
                            analyticsService.onUserLoggedIn(loggedInUser)
                            // The user's smart card number is passed to logError.
                            loggerService.logError(loggedInUser.smcNumber)

                            // The wallet data is synced for the new user, then the transaction
                            // stored under that user's token is deleted.
                            purchaseRepository.syncUser(loggedInUser)
                            purchaseRepository.deleteTransaction(loggedInUser.token)
                        }

                        // A login with no error ends by emitting ErrorResult on the view state.
                        _viewState.onNext(Result.ErrorResult)
                    }
                }
            ))
        
        // Each screen-shown event is reported to analytics, and the Unit result is forwarded to
        // outputState.
        eventSink.add(listener
            .screenShown
            .map { analyticsService.onScreenShown() }
            .bindTo(outputState))

        // The number is stored before updateSubmitState runs, so the submit check reads the new
        // value. Any shown error is then cleared.
        eventSink.add(listener
            .numberChanges
            .subscribe(onNext = {
                smartCardNumber.onNext(it)
                updateSubmitState()
                errorMessage.onNext(null)
            }))

        // Emit the configured primary or secondary url
        eventSink.add(
            merge(
                listener
                    .primaryUrlRequests
                    .flatMap {
                        // Each request fetches the config again and reads the url at that moment.
                        configRepository
                            .getConfig()
                            .map(PrimaryUrlReader)
                    },
                listener
                    .secondaryUrlRequests
                    .flatMap {
                        configRepository
                            .getConfig()
                            .map(SecondaryUrlReader)
                    })
            .map {
                // Both kinds of url request end up as the same UrlResult type on the view state.
                Result.UrlResult(it)
            }
            .bindTo(_viewState)
        )

        // Back clicks only report to analytics.
        eventSink.add(listener
            .backClicks
            .subscribe(onNext = {
                analyticsService.onBackClicked()
            }))

        return eventSink
    }
}
