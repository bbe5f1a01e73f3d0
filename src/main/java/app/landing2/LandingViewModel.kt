package app.landing2

import app.analytics2.SettingsTrackingListener
import app.base.BaseViewModel
import app.quarolin.logging.Logger2
import app.model.ErrorType
import app.quarolin.permission.PermissionChecker
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.rx.createRelay
import app.rx.doFinallyBy
import app.rx.filterBy
import app.rx.flatMapBy
import app.rx.mapBy
import app.rx.observeOnScheduler
import app.rx.subscribeBy
import app.rx.subscribeOnScheduler
import app.util.bindTo
import my.com.fendavel.melneza.core.data.entity.Config
import r.c.a.d.g0
import r.c.a.d.k0

/**
 * Drives the launch screen: loads config, logs the stored user in, and maps back presses and
 * dialog buttons to LaunchActions depending on screenState.
 */
class LandingViewModel(val configRepository: SettingsRepository,
                       val authenticationRepository: AuthRepository,
                       val analyticsService: SettingsTrackingListener,
                       val loggerService: Logger2,
                       val rootDetectionService: PermissionChecker,
                       val purchaseRepository: WalletRepository
)
    : BaseViewModel(), LaunchContract {

    val effects: r.c.a.g.f.a<LaunchContract.LaunchAction> = createRelay(1)

    init {
        // Created but never stored or used.
        r.c.a.g.e.b<Any>()
    }

    val loading: r.c.a.g.d.a<Boolean> = r.c.a.g.d.b(false)
    val announcement: r.c.a.g.e.a<String> = r.c.a.g.e.b()
    val forceUpdate: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()
    val dialogVisible: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()
    val notifications: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()
    val dictionary: r.c.a.g.e.a<Map<String, String>> = r.c.a.g.e.b()
    val selectedItem: r.c.a.g.e.a<ErrorType> = r.c.a.g.e.b()
    /**
     * Starts at LANDING; MAINTENANCE and FORCE_UPDATE change how back presses and dialog buttons
     * are handled.
     */
    val screenState: r.c.a.g.d.a<LaunchState> = r.c.a.g.d.b(LaunchState.LANDING)

    override fun observeState(): k0<LaunchContract.LaunchAction> = effects

    override fun getOutputs(): LaunchContract.Outputs {
        // Each call returns a new object over the same underlying streams.
        return object : LaunchContract.Outputs {
            val loadingStream: k0<Boolean> = this@LandingViewModel.loading
            val announcementStream: k0<String> = this@LandingViewModel.announcement
            val forceUpdateStream: k0<ErrorType> = this@LandingViewModel.forceUpdate
            val dialogVisibleStream: k0<ErrorType> = this@LandingViewModel.dialogVisible
            val notificationsStream: k0<ErrorType> = this@LandingViewModel.notifications
            val dictionaryStream: k0<Map<String, String>> = this@LandingViewModel.dictionary
            val selectedItemStream: k0<ErrorType> = this@LandingViewModel.selectedItem

            override fun loading(): k0<Boolean> = loadingStream

            override fun forceUpdate(): k0<ErrorType> = forceUpdateStream

            override fun dialogVisible(): k0<ErrorType> = dialogVisibleStream

            override fun selectedItem(): k0<ErrorType> = selectedItemStream

            override fun dictionary(): k0<Map<String, String>> = dictionaryStream

            override fun notifications(): k0<ErrorType> = notificationsStream

            override fun announcement(): k0<String> = announcementStream
        }
    }

    override fun processEvent(event: LaunchContract.LaunchEvent): r.c.a.c.b {
        // Every subscription below goes into this new container, which is also the return value.
        setCompositeDisposable(r.c.a.c.a())
        // Back presses produce Close only while in MAINTENANCE; in other states they are dropped
        // here.
        compositeDisposable.f(event.backPresses
                .filterBy { screenState.value == LaunchState.MAINTENANCE }
                .mapBy(UnitToEmptyMapper)
                .bindTo(effects))

        // Built from start events and Retry dialog actions; config is read on the io scheduler and
        // handled on main.
        val configUpdates = g0.a(event.startEvents, event.dialogActions.filterBy(UserTypeMatcher.matchesRetry))
                .flatMapBy { configRepository.getConfig() }
                .subscribeOnScheduler(ioScheduler)
                .observeOnScheduler(mainScheduler)
        // IgnoreError discards failures, so nothing reaches the screen on a config error.
        compositeDisposable.f(configUpdates.subscribeBy(onError = IgnoreError, onNext = { config: Config ->
            announcement.e(config.theme.localization.text)
            if (screenState.value == LaunchState.FORCE_UPDATE) {
                // In FORCE_UPDATE only the force-update data is passed on; no login or fetch runs.
                forceUpdate.e(config.forceUpdate)
            } else {
                // Set true before the fetch; ResetLoadingAction, passed to doFinallyBy, sets it
                // back to false.
                loading.e(true)
                // A guest (User.DEFAULT) skips login; ConfigPassthrough keeps only the Config, so
                // login contributes no data. Each Retry starts another fetch in the same
                // container.
                compositeDisposable.f(
                        g0.b(configRepository.fetchConfig(),
                                authenticationRepository.getUser().flatMapBy(UserSelectionHandler(this)),
                                ConfigPassthrough)
                                .flatMapBy(LoadConfigFlow(this))
                                .subscribeOnScheduler(ioScheduler)
                                .observeOnScheduler(mainScheduler)
                                .doFinallyBy(ResetLoadingAction(this))
                                .subscribeBy(onError = LaunchErrorHandler(this), onNext = ConfigResultHandler(this)))
            }
        }))

        // In FORCE_UPDATE any dialog button opens the force-update URL from the config.
        compositeDisposable.f(event.dialogActions
                .filterBy { screenState.value == LaunchState.FORCE_UPDATE }
                .flatMapBy { configRepository.getConfig().mapBy(ExtractConfigValue) }
                .mapBy(ToErrorMessage)
                .bindTo(effects))
        // Tracks the landing screen once per start event, independent of config loading.
        compositeDisposable.f(event.startEvents.subscribeBy(onNext = { analyticsService.trackLandingScreen() }))
        // Exit closes the screen in every state, alongside the FORCE_UPDATE URL chain above.
        compositeDisposable.f(event.dialogActions
                .filterBy(UserTypeMatcher.matchesExit)
                .mapBy(MapToEmptyState)
                .bindTo(effects))
        // The caller owns disposal of everything subscribed above.
        return compositeDisposable
    }

    enum class LaunchState {
        LANDING,
        MAINTENANCE,
        FORCE_UPDATE
    }

}
