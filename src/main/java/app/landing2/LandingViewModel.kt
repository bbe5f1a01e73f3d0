/*
 * Drives the landing screen by turning the view's event streams into config loads, a login and
 * LaunchAction effects, with results pushed to the view through subjects that getOutputs and
 * observeState expose. Start events and RETRY dialog actions fetch the config. Outside
 * FORCE_UPDATE, that fetch starts a zipped config fetch and login, followed by an app-version
 * lookup. For back presses, config results and dialog actions, the branch taken depends on
 * screenState when the event arrives.
 */
package app.landing2

import app.analytics2.SettingsTrackingListener
import app.base.BaseViewModel
import app.quarolin.logging.Logger2
import app.model.ErrorType
import app.quarolin.permission.PermissionChecker
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.rx.bindTo
import app.rx.createRelay
import app.rx.doFinallyBy
import app.rx.filterBy
import app.rx.flatMapBy
import app.rx.mapBy
import app.rx.observeOnScheduler
import app.rx.subscribeBy
import app.rx.subscribeOnScheduler
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.Config
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.onErrorResumeNext
import com.badoo.reaktive.observable.zip

class LandingViewModel(val configRepository: SettingsRepository,
                       val authenticationRepository: AuthRepository,
                       val analyticsService: SettingsTrackingListener,
                       val loggerService: Logger2,
                       val rootDetectionService: PermissionChecker,
                       val purchaseRepository: WalletRepository
)
    : BaseViewModel(), LaunchContract {

    /**
     * A ReplaySubject, so a view that subscribes through observeState after an action was emitted
     * can still receive it.
     */
    val effects: ReplaySubject<LaunchContract.LaunchAction> = createRelay(1)

    init {
        // Created but never stored or used.
        PublishSubject<Any>()
    }

    /**
     * Starts false and keeps its latest value, so a new loading() subscriber sees the current flag
     * at once.
     */
    val loading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val announcement: PublishSubject<String> = PublishSubject()
    val forceUpdate: PublishSubject<ErrorType> = PublishSubject()
    val dialogVisible: PublishSubject<ErrorType> = PublishSubject()
    val notifications: PublishSubject<ErrorType> = PublishSubject()
    val dictionary: PublishSubject<Map<String, String>> = PublishSubject()
    val selectedItem: PublishSubject<ErrorType> = PublishSubject()
    /**
     * The back-press, config and dialog-action branches read this value each time an event
     * arrives; it starts at LANDING.
     */
    val screenState: BehaviorSubject<LaunchState> = BehaviorSubject(LaunchState.LANDING)

    override fun observeState(): Observable<LaunchContract.LaunchAction> = effects

    /**
     * Each call builds a fresh wrapper over the same subjects, exposing them typed as Observable
     * rather than as subjects.
     */
    override fun getOutputs(): LaunchContract.Outputs {
        return object : LaunchContract.Outputs {
            val loadingStream: Observable<Boolean> = this@LandingViewModel.loading
            val announcementStream: Observable<String> = this@LandingViewModel.announcement
            val forceUpdateStream: Observable<ErrorType> = this@LandingViewModel.forceUpdate
            val dialogVisibleStream: Observable<ErrorType> = this@LandingViewModel.dialogVisible
            val notificationsStream: Observable<ErrorType> = this@LandingViewModel.notifications
            val dictionaryStream: Observable<Map<String, String>> = this@LandingViewModel.dictionary
            val selectedItemStream: Observable<ErrorType> = this@LandingViewModel.selectedItem

            override fun loading(): Observable<Boolean> = loadingStream

            override fun forceUpdate(): Observable<ErrorType> = forceUpdateStream

            override fun dialogVisible(): Observable<ErrorType> = dialogVisibleStream

            override fun selectedItem(): Observable<ErrorType> = selectedItemStream

            override fun dictionary(): Observable<Map<String, String>> = dictionaryStream

            override fun notifications(): Observable<ErrorType> = notificationsStream

            override fun announcement(): Observable<String> = announcementStream
        }
    }

    /**
     * Assigns a new CompositeDisposable on every call and returns it. Every subscription made
     * below, including the inner load started for each config, is added to it, so disposing the
     * result stops them all.
     */
    override fun processEvent(event: LaunchContract.LaunchEvent): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(event.backPresses
                .filterBy { screenState.value == LaunchState.MAINTENANCE }
                .mapBy(UnitToEmptyMapper)
                .bindTo(effects))

        // getConfig errors become an empty stream, so one failed fetch does not terminate
        // configUpdates and later start or retry events still fetch. Work runs on ioScheduler and
        // results arrive on mainScheduler.
        val configUpdates = merge(event.startEvents, event.dialogActions.filterBy(UserTypeMatcher.matchesRetry))
                .flatMapBy { configRepository.getConfig().onErrorResumeNext { observableOfEmpty() } }
                .subscribeOnScheduler(ioScheduler)
                .observeOnScheduler(mainScheduler)
        // IgnoreError drops whatever error still reaches here.
        compositeDisposable.add(configUpdates.subscribeBy(onError = IgnoreError, onNext = { config: Config ->
            announcement.onNext(config.theme.localization.text)
            if (screenState.value == LaunchState.FORCE_UPDATE) {
                // In FORCE_UPDATE, the config's forceUpdate goes to the forceUpdate output and no
                // load starts.
                forceUpdate.onNext(config.forceUpdate)
            } else {
                // Set true here; ResetLoadingAction in doFinallyBy sets it back to false once the
                // chain below ends.
                loading.onNext(true)
                // zip pairs each fetchConfig emission with the next login result and keeps only
                // the config through ConfigPassthrough, so a login stream that emits nothing
                // yields no config. LoadConfigFlow then pairs the config with the app version for
                // ConfigResultHandler, and errors go to LaunchErrorHandler.
                compositeDisposable.add(
                        zip(configRepository.fetchConfig(),
                                authenticationRepository.getUser().flatMapBy(UserSelectionHandler(this)),
                                ConfigPassthrough)
                                .flatMapBy(LoadConfigFlow(this))
                                .subscribeOnScheduler(ioScheduler)
                                .observeOnScheduler(mainScheduler)
                                .doFinallyBy(ResetLoadingAction(this))
                                .subscribeBy(onError = LaunchErrorHandler(this), onNext = ConfigResultHandler(this)))
            }
        }))

        // While in FORCE_UPDATE, each dialog action reads the force-update URL from a fresh
        // getConfig and emits OpenUrl with it.
        compositeDisposable.add(event.dialogActions
                .filterBy { screenState.value == LaunchState.FORCE_UPDATE }
                .flatMapBy { configRepository.getConfig().mapBy(ExtractConfigValue) }
                .mapBy(ToErrorMessage)
                .bindTo(effects))
        compositeDisposable.add(event.startEvents.subscribeBy(onNext = { analyticsService.trackLandingScreen() }))
        // EXIT dialog actions close the screen in any state.
        compositeDisposable.add(event.dialogActions
                .filterBy(UserTypeMatcher.matchesExit)
                .mapBy(MapToEmptyState)
                .bindTo(effects))
        return compositeDisposable
    }

    enum class LaunchState {
        LANDING,
        MAINTENANCE,
        FORCE_UPDATE
    }

    /** The screen states under the names LaunchConfigHandler uses. */
    object ScreenState {
        val LANDING = LaunchState.LANDING
        val MAINTENANCE = LaunchState.MAINTENANCE
        val FORCE_UPDATE = LaunchState.FORCE_UPDATE
    }
}
