package app.home.swimlane

import app.analytics2.CatalogTrackingListener
import app.base.BaseViewModel
import app.extensions.formatAmount
import app.home.swimlane.PromotionProcessContract.ProcessIntent
import app.home.swimlane.PromotionProcessContract.PromotionCommand
import app.home.swimlane.PromotionProcessContract.PromotionEvent
import app.home.swimlane.PromotionProcessContract.PromotionProcessState
import app.localization2.Localizer
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.ContentException
import app.model.ContentSummary
import app.model.CtaBanner
import app.model.ErrorType
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromoBanner
import app.model.PromotionSummary
import app.model.SwimLaneConfig
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.WalletRepository
import app.ui.home.SwimLaneView.SwimLaneViewEvent
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import q.a
import q.d
import q.e
import q.n
import q.q
import q.r
import q.u
import q.x
import q.y
import com.badoo.reaktive.observable.Observable

class SwimLanePresenter(
    private val contentRepository: ContentService,
    private val analyticsService: CatalogTrackingListener,
    private val localizationService: Localizer,
    private val purchaseRepository: WalletRepository,
    private val authenticationRepository: AuthRepository
) : BaseViewModel(), PromotionProcessContract {

    private val actions: ReplaySubject<PromotionEvent> = a(1)
    private val events: PublishSubject<PromotionCommand> = PublishSubject()
    /**
     * This is built once at construction, so later locale changes do not alter the fallback text.
     */
    private val walletFallbackText = localizationService.getString("RM") + localizationService.getString("WALLET_BALANCE_FALLBACK_VALUE")

    private var swimLaneConfigs = emptyList<SwimLaneConfig>()

    private val swimLanesSubject: PublishSubject<List<SwimLaneConfig>> = PublishSubject()
    private val swimLaneToUpdate: PublishSubject<SwimLaneConfig> = PublishSubject()
    private val refreshRequests: PublishSubject<Unit> = PublishSubject()

    private val isLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val isRefreshing: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val errorState: PublishSubject<ErrorType> = PublishSubject()
    private val failureState: PublishSubject<ErrorType> = PublishSubject()
    private val smcNumber: BehaviorSubject<String> = BehaviorSubject("")
    private val walletBalanceText: BehaviorSubject<String> = BehaviorSubject(walletFallbackText)
    private val walletBalanceVisible: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val walletBalanceLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)

    override fun getActions(): Observable<PromotionEvent> = actions

    override fun getView() = object : PromotionProcessState {
        override val isLoading = this@SwimLanePresenter.isLoading
        override val errorState = this@SwimLanePresenter.errorState
        override val failureState = this@SwimLanePresenter.failureState
        override val walletBalanceText = this@SwimLanePresenter.walletBalanceText
        override val isRefreshing = this@SwimLanePresenter.isRefreshing
        override val refreshRequests = this@SwimLanePresenter.refreshRequests
        override val walletBalanceVisible = this@SwimLanePresenter.walletBalanceVisible
        override val swimLanes = this@SwimLanePresenter.swimLanesSubject
        override val swimLaneToUpdate = this@SwimLanePresenter.swimLaneToUpdate
        override val smcNumber = this@SwimLanePresenter.smcNumber
        override val walletBalanceLoading = this@SwimLanePresenter.walletBalanceLoading
    }

    override fun getEvents(): PublishSubject<PromotionCommand> = events

    override fun processIntent(viewEvent: ProcessIntent): Disposable {
        // Each call replaces eventSink and returns it. The helpers below add their subscriptions
        // to whichever sink is current, so it must be assigned before anything else here runs.
        this.eventSink = CompositeDisposable()
        // Only SwimLaneViewEvent is accepted. Any other ProcessIntent throws ClassCastException at
        // this cast.
        val viewEvent = viewEvent as SwimLaneViewEvent

        // Only load again when no swim lane has been loaded yet
        eventSink.f(viewEvent.viewResumed
            .d { swimLaneConfigs.isEmpty() }
            .x(onEach = {
                analyticsService.trackRetry()
                loadSwimLanes(isLoading)
                loadSmcNumber()
            }))

        eventSink.f(r.g.a.f.a.C(events.d { it is PromotionCommand.Refresh }.n { Unit }, refreshRequests))

        eventSink.f(r.g.a.f.a.C(events.d { it is PromotionCommand.NavigateInApp }.n {
            PromotionEvent.OpenDeeplinkAlt((it as PromotionCommand.NavigateInApp).deeplink)
        }, actions))

        eventSink.f(viewEvent.swimLaneRetryClicked.x(onEach = { swimLaneToUpdate ->
            swimLaneToUpdate.loading = true
            swimLaneToUpdate.error = false
            this.swimLaneToUpdate.e(swimLaneToUpdate)

            loadLaneItems(swimLaneToUpdate)
                .q(loadingScheduler)
                .y(ioScheduler)
                .x(
                    onError = {
                        swimLaneToUpdate.loading = false
                        swimLaneToUpdate.error = true
                        this.swimLaneToUpdate.e(swimLaneToUpdate)
                    },
                    onEach = { (lane, items) ->
                        lane.items = items
                        lane.loading = false
                        this.swimLaneToUpdate.e(lane)
                    }
                )
        }))

        eventSink.f(viewEvent.swimLaneViewed.x(onEach = { laneIndex ->
            analyticsService.trackSwimLaneViewed(laneIndex)
        }))

        // Tracking runs before the event is mapped. Content found in no lane is not tracked, but
        // it still opens with a null config.
        eventSink.f(r.g.a.f.a.C(viewEvent.contentClicked.e { content ->
            when (content) {
                is PromoBanner -> analyticsService.trackBannerClicked(content)
                else -> findConfigFor(content)?.let { analyticsService.trackContentClicked(it, content) }
            }
            // An unknown ctaType or content type sends no event.
            when (content) {
                is CtaBanner -> when (content.ctaType) {
                    "external" -> PromotionEvent.OpenDeeplink(content.cta)
                    "inapp" -> PromotionEvent.OpenDeeplinkAlt(content.cta)
                    "webview" -> PromotionEvent.OpenUrl(content.cta)
                    "externalBrowser" -> PromotionEvent.OpenLink(content.cta)
                    else -> null
                }
                is BundleCard -> PromotionEvent.OpenBundle(content, findConfigFor(content))
                is PromotionSummary -> PromotionEvent.OpenPromotion(content, findConfigFor(content))
                is OfferSummary -> PromotionEvent.OpenPack(content, findConfigFor(content))
                is PackageCard -> PromotionEvent.OpenAfab(content, findConfigFor(content))
                is ChannelSummary -> PromotionEvent.OpenChannel(content, findConfigFor(content))
                else -> null
            }?.let { r.c.a.d.j2(it) }
                ?: r.c.a.d.f2.a
        }, actions))

        eventSink.f(viewEvent.pullToRefresh.x(onEach = {
            reloadAll(isRefreshing)
        }))

        // Every header click is tracked, including lane types that produce no event.
        eventSink.f(r.g.a.f.a.C(viewEvent.swimLaneHeaderClicked.e { swimlane ->
            when (swimlane.type) {
                "custom" -> PromotionEvent.ShowError(swimlane)
                "bundle" -> PromotionEvent.ShowReceipt(swimlane)
                "package" -> PromotionEvent.ShowSummary(swimlane)
                "channel" -> PromotionEvent.ShowDetails(swimlane)
                "promotion" -> PromotionEvent.ShowHelp(swimlane)
                "afab", "first", "best" -> PromotionEvent.ShowTerms(swimlane)
                else -> null
            }.also { analyticsService.trackSwimLaneClicked(swimlane) }
                ?.let { r.c.a.d.j2(it) }
                ?: r.c.a.d.f2.a
        }, actions))

        eventSink.f(viewEvent.errorRetryClicked.x(onEach = {
            reloadAll(isRefreshing)
        }))

        eventSink.f(viewEvent.walletBalanceClicked.x(onEach = {
            if (walletBalanceVisible.value) {
                // This is cleared by the getWalletBalance subscription below, once neither a load
                // nor a refresh is running.
                walletBalanceLoading.e(true)
                syncPurchases()
            } else {
                analyticsService.trackWalletBalanceClicked(walletBalanceText.value)
                actions.e(PromotionEvent.OpenWallet)
            }
        }))

        eventSink.f(purchaseRepository.getWalletBalance()
            .y(ioScheduler)
            .q(loadingScheduler)
            .x(onEach = {
                when {
                    // While a refresh or full load is running, the wallet spinner is left as it
                    // is.
                    isRefreshing.value -> Unit
                    isLoading.value -> Unit
                    else -> walletBalanceLoading.e(false)
                }

                // First is the balance, second the error of the last fetch
                when {
                    // A null result resets the text only and leaves visibility unchanged.
                    it == null -> walletBalanceText.e(walletFallbackText)
                    // On a fetch error the fallback text is shown, and the flag turns the next
                    // click into a retry.
                    it.second != null -> {
                        walletBalanceVisible.e(true)
                        walletBalanceText.e(walletFallbackText)
                    }
                    else -> {
                        walletBalanceVisible.e(false)
                        walletBalanceText.e("${localizationService.getString("RM")}${it.first?.let { balance -> balance.total.formatAmount() }}")
                    }
                }
            }))

        // Only a change to a connected state triggers a reload.
        eventSink.f(viewEvent.connectionChanged.d {
            it.isConnected()
        }.x(onEach = {
            reloadAll(isRefreshing)
        }))

        return eventSink
    }

    /**
     * The first lane whose items contain the content wins. Before a lane's items arrive, nothing
     * matches it.
     */
    private fun findConfigFor(content: ContentSummary) = swimLaneConfigs.firstOrNull {
        (content in it.items)
    }

    /**
     * Pull to refresh, error retry and reconnection all pass isRefreshing. The first load passes
     * isLoading.
     */
    private fun reloadAll(isLoadingCache: BehaviorSubject<Boolean>) {
        loadSmcNumber()
        syncPurchases()
        loadSwimLanes(isLoadingCache)
    }

    /**
     * For example, "1234567890" becomes "1234 5678 90".
     */
    private fun loadSmcNumber() {
        // Shows the smart card number in groups of four digits
        eventSink.f(authenticationRepository.getUser()
            .n { it.smcNumber.chunked(4).joinToString(" ") }
            .x(
                onEach = {
                    smcNumber.e(it)
                }
            ))
    }

    /**
     * "best", "afab" and "first" share getItems. An unknown type yields an empty list and no
     * error.
     */
    private fun loadLaneItems(config: SwimLaneConfig): Observable<Pair<SwimLaneConfig, List<ContentSummary>>> = (
            when (config.type) {
                "best", "afab", "first" -> contentRepository.getItems(config.dataSource).n { items -> items.map { it } }
                "bundle" -> contentRepository
                    .getBundles(config.dataSource)
                    .n { bundles -> bundles.map { it } }
                "promotion" -> contentRepository
                    .getPromotions(config.dataSource)
                    .n { promotions -> promotions.map { it } }
                "package" -> contentRepository
                    .getPackages(config.dataSource)
                    .n { packages -> packages.map { it } }
                "channel" -> contentRepository
                    .getChannels(config.dataSource)
                    .n { channels -> channels.map { it } }
                "banner" -> contentRepository
                    .getBanners(config.dataSource)
                    .n { banners -> banners.map { it } }
                "custom" -> contentRepository
                    .getCustoms(config.dataSource)
                    .n { customs -> customs.map { it } }
                else -> r.c.a.d.j2(emptyList<ContentSummary>())
            }
            )
        .n {
            // Success clears an error flag left by an earlier failure of this lane.
            config.error = false
            Pair(config, it)
        }
        // A failing lane is marked as errored and shown empty
        .r(r.c.a.d.x0 { error: Throwable ->
            error.printStackTrace()
            // The error is swallowed here, so one failing lane never fails the combined load of
            // all lanes.
            config.error = true
            Pair(config, emptyList<ContentSummary>())
        })

    private fun loadSwimLanes(loadingState: BehaviorSubject<Boolean>) {
        loadingState.e(true)

        // Keeps the lanes marked always visible, or all of them when the flag is set
        val laneBuilder = r.c.a.d.g0.b(
            contentRepository.getSwimLaneConfigs().u(r.c.a.d.d1(10)),
            contentRepository.showAllSwimLanes()
        ) { swimlaneConfigs: List<SwimLaneConfig>, showAll: Boolean -> Pair(swimlaneConfigs, showAll) }
            .y(ioScheduler)
            .q(loadingScheduler)
            .n { (configs, showAll) -> configs.filter { it.alwaysVisible || showAll } }

        // The loading flag is cleared on both paths. ContentException goes to failureState, and
        // every other error goes to errorState.
        eventSink.f(laneBuilder.x(
            onError = {
                loadingState.e(false)

                if (it is ContentException) {
                    failureState.e(ErrorType.Companion.CONTENT_ERROR)
                } else {
                    errorState.e(ErrorType.Companion.GENERIC_ERROR)
                }
            },
            onEach = { configsList ->
                loadingState.e(false)
                configsList.forEach {
                    // All lanes are emitted as loading before their items arrive. The items then
                    // come in one later emission, once every lane has finished.
                    it.loading = true
                }
                swimLanesSubject.e(configsList)
                swimLaneConfigs = configsList

                eventSink.f(
                    r.c.a.d.f(configsList.map { loadLaneItems(it) }) { lanes: List<Pair<SwimLaneConfig, List<ContentSummary>>> -> lanes }
                        .y(ioScheduler)
                        .q(loadingScheduler)
                        .x(onEach = { lanes ->
                            lanes.forEach { (lane, items) ->
                                lane.items = items
                                // A lane can end with loading false and error true, when its fetch
                                // failed and it was left empty.
                                lane.loading = false
                            }
                            swimLanesSubject.e(lanes.map { it.first })
                        })
                )
            }
        ))
    }

    /**
     * The sync result is not read here. walletBalanceText changes only through the
     * getWalletBalance subscription in processIntent.
     */
    private fun syncPurchases() {
        eventSink.f(authenticationRepository.getUser().x(
            onEach = {
                purchaseRepository.syncPurchases(it.token)
            }
        ))
    }
}
