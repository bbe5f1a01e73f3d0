/*
 * Drives a home screen of promotional swim lanes. It turns view intents into navigation actions
 * and analytics calls, and it loads lane configurations, lane items, the user's smart card number
 * and the wallet balance. processIntent must run first, because it creates the eventSink that
 * every later subscription joins, including those made by loadSwimLanes, loadSmcNumber and
 * syncPurchases. Lane configs are fetched, filtered and published with loading set; then the items
 * for all lanes are fetched together, and the same config objects are published again once filled.
 * UI state leaves through the subjects exposed by getView, and navigation leaves through the
 * replayed actions subject.
 */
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
import app.rx.bindTo
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.onErrorReturn
import com.badoo.reaktive.observable.retry
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.zip
import com.badoo.reaktive.observable.Observable

class SwimLanePresenter(
    private val contentRepository: ContentService,
    private val analyticsService: CatalogTrackingListener,
    private val localizationService: Localizer,
    private val purchaseRepository: WalletRepository,
    private val authenticationRepository: AuthRepository
) : BaseViewModel(), PromotionProcessContract {

    /**
     * Holds only the last action, so a view that subscribes after an action was emitted still
     * receives that one action.
     */
    private val actions: ReplaySubject<PromotionEvent> = ReplaySubject(1)
    /**
     * Commands sent by the view are not replayed, so any command sent before processIntent
     * subscribes its filters is dropped.
     */
    private val events: PublishSubject<PromotionCommand> = PublishSubject()
    /**
     * Built once at construction by joining two localized strings with no separator; it is shown
     * whenever the balance is missing or its last fetch reported an error.
     */
    private val walletFallbackText = localizationService.getString("RM") + localizationService.getString("WALLET_BALANCE_FALLBACK_VALUE")

    /**
     * Holds the last filtered lane list that loaded successfully. It stays empty until a load
     * succeeds, so resume keeps reloading and findConfigFor returns null until then.
     */
    private var swimLaneConfigs = emptyList<SwimLaneConfig>()

    /**
     * Emits twice per successful load: first the configs with loading set, then the same objects
     * once their items are filled in.
     */
    private val swimLanesSubject: PublishSubject<List<SwimLaneConfig>> = PublishSubject()
    /**
     * Carries one lane being re-fetched after a retry click; the config object is mutated in place
     * and re-sent at each stage.
     */
    private val swimLaneToUpdate: PublishSubject<SwimLaneConfig> = PublishSubject()
    private val refreshRequests: PublishSubject<Unit> = PublishSubject()

    /**
     * The initial load and the resume reload report progress here, while pull to refresh, error
     * retry and reconnect use isRefreshing.
     */
    private val isLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val isRefreshing: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val errorState: PublishSubject<ErrorType> = PublishSubject()
    private val failureState: PublishSubject<ErrorType> = PublishSubject()
    /**
     * Starts empty and later holds the card number as grouped by loadSmcNumber.
     */
    private val smcNumber: BehaviorSubject<String> = BehaviorSubject("")
    private val walletBalanceText: BehaviorSubject<String> = BehaviorSubject(walletFallbackText)
    /**
     * True only when the last wallet fetch carried an error; it decides what a wallet click does.
     */
    private val walletBalanceVisible: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val walletBalanceLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)

    override fun getActions(): Observable<PromotionEvent> = actions

    /**
     * Builds a new wrapper on each call, but every property points at the same presenter subjects,
     * so views reading different wrappers see the same streams.
     */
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
        // These getters expose the same subjects again under the contract's other names, for
        // example swimLanes as configs and smcNumber as message.
        override val configs get() = swimLanes
        override val config get() = swimLaneToUpdate
        override val completedEvents get() = refreshRequests
        override val message get() = smcNumber
        override val errorMessage get() = walletBalanceText
        override val title get() = errorState
        override val subtitle get() = failureState
        override val isEmpty get() = isRefreshing
        override val isVisible get() = walletBalanceLoading
    }

    /**
     * Reads through getView, so each access yields a fresh wrapper over the same subjects.
     */
    override val state: PromotionProcessState get() = getView()

    override val effects get() = events

    override fun getEvents(): PublishSubject<PromotionCommand> = events

    /**
     * Replaces eventSink with a new CompositeDisposable and returns it, so the caller disposes
     * everything subscribed here and by the load methods these handlers start. The cast throws
     * ClassCastException for any intent that is not a SwimLaneViewEvent.
     */
    override fun processIntent(viewEvent: ProcessIntent): Disposable {
        this.eventSink = CompositeDisposable()
        val viewEvent = viewEvent as SwimLaneViewEvent

        // Only load again when no swim lane has been loaded yet
        eventSink.add(viewEvent.viewResumed
            .filter { swimLaneConfigs.isEmpty() }
            .subscribe(onNext = {
                analyticsService.trackRetry()
                loadSwimLanes(isLoading)
                loadSmcNumber()
            }))

        // Each Refresh command becomes one Unit on refreshRequests; this chain ignores all other
        // commands.
        eventSink.add(events.filter { it is PromotionCommand.Refresh }.map { Unit }.bindTo(refreshRequests))

        // Turns an in-app navigation command into the same OpenDeeplinkAlt action used for "inapp"
        // CTA banners.
        eventSink.add(events.filter { it is PromotionCommand.NavigateInApp }.map {
            PromotionEvent.OpenDeeplinkAlt((it as PromotionCommand.NavigateInApp).deeplink)
        }.bindTo(actions))

        // The clicked config is marked loading and sent to the view before the fetch, then sent
        // again when the fetch ends. loadLaneItems turns fetch errors into an empty list with
        // error set, so a failed fetch normally arrives in onNext with error true and no items.
        eventSink.add(viewEvent.swimLaneRetryClicked.subscribe(onNext = { swimLaneToUpdate ->
            swimLaneToUpdate.loading = true
            swimLaneToUpdate.error = false
            this.swimLaneToUpdate.onNext(swimLaneToUpdate)

            eventSink.add(loadLaneItems(swimLaneToUpdate)
                .observeOn(loadingScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(
                    onError = {
                        swimLaneToUpdate.loading = false
                        swimLaneToUpdate.error = true
                        this.swimLaneToUpdate.onNext(swimLaneToUpdate)
                    },
                    onNext = { (lane, items) ->
                        lane.items = items
                        lane.loading = false
                        this.swimLaneToUpdate.onNext(lane)
                    }
                ))
        }))

        eventSink.add(viewEvent.swimLaneViewed.subscribe(onNext = { laneIndex ->
            analyticsService.trackSwimLaneViewed(laneIndex)
        }))

        // Analytics run first. Promo banners are tracked directly, but other content is tracked
        // only when findConfigFor finds a lane that contains it, so clicks made before lanes load
        // go untracked.
        eventSink.add(viewEvent.contentClicked.flatMap { content ->
            when (content) {
                is PromoBanner -> analyticsService.trackBannerClicked(content)
                else -> findConfigFor(content)?.let { analyticsService.trackContentClicked(it, content) }
            }
            // Maps content to a single action; for example, a CTA banner with ctaType "webview"
            // becomes OpenUrl. An unknown ctaType or an unhandled content class yields null and so
            // an empty observable, which means no action is emitted. The lane passed along may be
            // null.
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
            }?.let { observableOf(it) }
                ?: observableOfEmpty()
        }.bindTo(actions))

        // Pull to refresh reloads the card number, purchases and lanes, showing progress through
        // isRefreshing.
        eventSink.add(viewEvent.pullToRefresh.subscribe(onNext = {
            reloadAll(isRefreshing)
        }))

        // Maps the header's lane type to an action, with "afab", "first" and "best" all leading to
        // ShowTerms. The click is tracked for every type, including unknown types that emit
        // nothing.
        eventSink.add(viewEvent.swimLaneHeaderClicked.flatMap { swimlane ->
            when (swimlane.type) {
                "custom" -> PromotionEvent.ShowError(swimlane)
                "bundle" -> PromotionEvent.ShowReceipt(swimlane)
                "package" -> PromotionEvent.ShowSummary(swimlane)
                "channel" -> PromotionEvent.ShowDetails(swimlane)
                "promotion" -> PromotionEvent.ShowHelp(swimlane)
                "afab", "first", "best" -> PromotionEvent.ShowTerms(swimlane)
                else -> null
            }.also { analyticsService.trackSwimLaneClicked(swimlane) }
                ?.let { observableOf(it) }
                ?: observableOfEmpty()
        }.bindTo(actions))

        eventSink.add(viewEvent.errorRetryClicked.subscribe(onNext = {
            reloadAll(isRefreshing)
        }))

        // If the last balance fetch reported an error, a click starts a purchase sync and shows
        // the balance spinner instead of opening the wallet. Otherwise it tracks the text
        // currently shown and emits OpenWallet.
        eventSink.add(viewEvent.walletBalanceClicked.subscribe(onNext = {
            if (walletBalanceVisible.value) {
                walletBalanceLoading.onNext(true)
                syncPurchases()
            } else {
                analyticsService.trackWalletBalanceClicked(walletBalanceText.value)
                actions.onNext(PromotionEvent.OpenWallet)
            }
        }))

        // Subscribed once per processIntent call, this keeps the balance text, the error
        // visibility and the spinner in step with each value the repository emits.
        eventSink.add(purchaseRepository.getWalletBalance()
            .subscribeOn(ioScheduler)
            .observeOn(loadingScheduler)
            .subscribe(onNext = {
                when {
                    // The spinner is cleared only when neither a lane load nor a refresh is in
                    // progress; while either one runs, the spinner keeps its current state.
                    isRefreshing.value -> Unit
                    isLoading.value -> Unit
                    else -> walletBalanceLoading.onNext(false)
                }

                // First is the balance, second the error of the last fetch
                when {
                    // A null value shows the fallback text and leaves walletBalanceVisible as it
                    // was.
                    it == null -> walletBalanceText.onNext(walletFallbackText)
                    // When an error is present, the fallback text is shown and a click will retry
                    // the sync instead of opening the wallet.
                    it.second != null -> {
                        walletBalanceVisible.onNext(true)
                        walletBalanceText.onNext(walletFallbackText)
                    }
                    else -> {
                        walletBalanceVisible.onNext(false)
                        // For example, if the total formats as "12.50", the text is the localized
                        // "RM" string followed directly by "12.50".
                        walletBalanceText.onNext("${localizationService.getString("RM")}${it.first?.let { balance -> balance.total.formatAmount() }}")
                    }
                }
            }))

        // Only emissions that report a connection trigger a reload, and each one reloads
        // everything even when the lanes have already loaded.
        eventSink.add(viewEvent.connectionChanged.filter {
            it.isConnected()
        }.subscribe(onNext = {
            reloadAll(isRefreshing)
        }))

        return eventSink
    }

    /**
     * Matches by equality through `in`. The first lane whose items contain the content wins, and
     * null is returned when no loaded lane holds it.
     */
    private fun findConfigFor(content: ContentSummary) = swimLaneConfigs.firstOrNull {
        (content in it.items)
    }

    /**
     * Starts the card number fetch, the purchase sync and the lane reload in that order, but they
     * run independently. The given subject is the progress indicator for the lane config fetch
     * only.
     */
    private fun reloadAll(isLoadingCache: BehaviorSubject<Boolean>) {
        loadSmcNumber()
        syncPurchases()
        loadSwimLanes(isLoadingCache)
    }

    /**
     * For example, a card number "1234567890" is shown as "1234 5678 90".
     */
    private fun loadSmcNumber() {
        // Shows the smart card number in groups of four digits
        eventSink.add(authenticationRepository.getUser()
            .map { it.smcNumber.chunked(4).joinToString(" ") }
            .subscribe(
                onNext = {
                    smcNumber.onNext(it)
                }
            ))
    }

    /**
     * Picks the repository call from the lane type: "banner" uses getTags, while "best", "afab"
     * and "first" share getItems. An unknown type gives an empty list without any fetch. Each
     * typed list is mapped element by element to ContentSummary.
     */
    private fun loadLaneItems(config: SwimLaneConfig): Observable<Pair<SwimLaneConfig, List<ContentSummary>>> = (
            when (config.type) {
                "best", "afab", "first" -> contentRepository.getItems(config.dataSource).map { items -> items.map { it } }
                "bundle" -> contentRepository
                    .getBundles(config.dataSource)
                    .map { bundles -> bundles.map { it } }
                "promotion" -> contentRepository
                    .getPromotions(config.dataSource)
                    .map { promotions -> promotions.map { it } }
                "package" -> contentRepository
                    .getPackages(config.dataSource)
                    .map { packages -> packages.map { it } }
                "channel" -> contentRepository
                    .getChannels(config.dataSource)
                    .map { channels -> channels.map { it } }
                "banner" -> contentRepository
                    .getTags(config.dataSource)
                    .map { banners -> banners.map { it } }
                "custom" -> contentRepository
                    .getCustoms(config.dataSource)
                    .map { customs -> customs.map { it } }
                else -> observableOf(emptyList<ContentSummary>())
            }
            )
        .map {
            // Clears an error flag left by an earlier failed fetch of this config.
            config.error = false
            Pair(config, it)
        }
        // A failing lane is marked as errored and shown empty
        .onErrorReturn { error: Throwable ->
            error.printStackTrace()
            config.error = true
            Pair(config, emptyList<ContentSummary>())
        }

    /**
     * Turns the given indicator on, then off as soon as the config list arrives or fails, which
     * happens before any lane items are loaded.
     */
    private fun loadSwimLanes(loadingState: BehaviorSubject<Boolean>) {
        loadingState.onNext(true)

        // Keeps the lanes marked always visible, or all of them when the flag is set
        val laneBuilder = zip(
            contentRepository.getSwimLaneConfigs().retry(10),
            contentRepository.showAllSwimLanes()
        ) { swimlaneConfigs: List<SwimLaneConfig>, showAll: Boolean -> Pair(swimlaneConfigs, showAll) }
            .subscribeOn(ioScheduler)
            .observeOn(loadingScheduler)
            .map { (configs, showAll) -> configs.filter { it.alwaysVisible || showAll } }

        // getSwimLaneConfigs is resubscribed up to ten times before an error reaches onError. For
        // example, with three configs where only one is alwaysVisible and showAll is false, just
        // that one lane is published.
        eventSink.add(laneBuilder.subscribe(
            onError = {
                loadingState.onNext(false)

                if (it is ContentException) {
                    // A ContentException goes to failureState as CONTENT_ERROR, and any other
                    // error goes to errorState as GENERIC_ERROR.
                    failureState.onNext(ErrorType.Companion.CONTENT_ERROR)
                } else {
                    errorState.onNext(ErrorType.Companion.GENERIC_ERROR)
                }
            },
            onNext = { configsList ->
                loadingState.onNext(false)
                configsList.forEach {
                    // Every lane is marked loading so the first emission shows placeholders. zip
                    // then waits for all lanes, and because each lane converts its own errors into
                    // an empty list, one failing lane does not keep the others from being filled.
                    it.loading = true
                }
                swimLanesSubject.onNext(configsList)
                swimLaneConfigs = configsList

                eventSink.add(
                    zip(configsList.map { loadLaneItems(it) }) { lanes: List<Pair<SwimLaneConfig, List<ContentSummary>>> -> lanes }
                        .subscribeOn(ioScheduler)
                        .observeOn(loadingScheduler)
                        .subscribe(onNext = { lanes ->
                            lanes.forEach { (lane, items) ->
                                lane.items = items
                                // The same config objects are mutated and then published again, so
                                // the second emission carries the filled items and the cleared
                                // loading flags.
                                lane.loading = false
                            }
                            swimLanesSubject.onNext(lanes.map { it.first })
                        })
                )
            }
        ))
    }

    /**
     * Fetches the user and hands its token to purchaseRepository.syncPurchases, dropping any
     * return value. walletBalanceLoading is cleared only by the getWalletBalance subscription set
     * up in processIntent.
     */
    private fun syncPurchases() {
        eventSink.add(authenticationRepository.getUser().subscribe(
            onNext = {
                purchaseRepository.syncPurchases(it.token)
            }
        ))
    }
}
