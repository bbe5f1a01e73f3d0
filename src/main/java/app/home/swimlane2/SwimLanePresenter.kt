/*
 * Base presenter for swim lanes. Subclasses supply the content source, title key, filtering and an
 * analytics refresh. handle first gives the presenter a fresh CompositeDisposable, then subscribes
 * to every screen event. Display starts a load only while items is still empty, and retries start
 * one as well. Content is fetched on ioScheduler and delivered on callerScheduler, kept in
 * allItems and passed to applyItems. Errors go out on the error subjects, and clicks turn into
 * SwimLaneAction values on actions. Every subscription, loads included, lives in eventSink, which
 * handle returns so the caller can dispose it.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.base.BaseViewModel
import app.domain.DeepLink
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.ContentException
import app.model.ContentSummary
import app.model.CtaBanner
import app.model.EntitledPromotion
import app.model.ErrorType
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary
import app.repository.ContentService
import app.ui.swimlane.SwimLaneScreen
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import app.rx.bindTo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn

abstract class SwimLanePresenter(
    val swimLaneTitle: String,
    val analyticsService: CheckoutTrackingListener,
    val repository: ContentService
) : BaseViewModel(), SwimLaneContract {

    /**
     * Replays only the last action, so a late subscriber gets the most recent navigation request,
     * or the NoAction that followed it.
     */
    override val actions: ReplaySubject<SwimLaneContract.SwimLaneAction> = ReplaySubject(1)

    /**
     * Each read creates a new object whose streams point at this presenter's subjects, except
     * title, which is a one-item snapshot.
     */
    override val viewState: SwimLaneContract.SwimLaneState
        get() = object : SwimLaneContract.SwimLaneState {
            override val loading: Observable<Boolean> = initialLoading
            override val unexpectedError: Observable<ErrorType> = unexpectedErrorState
            override val errorState: Observable<ErrorType> = this@SwimLanePresenter.errorState
            override val title: Observable<String> = observableOf(resolveTitle())
            override val retrying: Observable<Boolean> = retryLoading
            override val items: Observable<List<ContentSummary>> = this@SwimLanePresenter.items
            override val selection: Observable<EntitledPromotion?> = this@SwimLanePresenter.selection
            override val filterTitles: Observable<List<String>> = this@SwimLanePresenter.filterTitles
        }

    /**
     * A blank lane title falls back to the raw key, so a channel lane titled "  " shows
     * "CHANNEL_LISTING_TITLE".
     */
    private fun resolveTitle() = if (!swimLaneTitle.isBlank()) swimLaneTitle else titleKey

    private var current: EntitledPromotion? = null

    /**
     * Open so subclasses can supply the current promotion; a non-null value switches click
     * tracking to the promotion events and sets hasCurrent on OpenPack.
     */
    open fun currentPromotion(): EntitledPromotion? = current

    open fun clearCurrent(current: EntitledPromotion?) {
        this.current = null
    }

    init {
        // constructed but never kept
        PublishSubject<Any>()
    }

    // cached copies of the items
    var allItems: List<ContentSummary> = listOf()
    /**
     * Written by subclasses in applyItems; ChannelSwimLanePresenter rebuilds its filters whenever
     * this is empty, even on a filter pick.
     */
    var filterCategories: List<String> = listOf()

    // observable stores
    val initialLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    /**
     * Kept apart from initialLoading so the view can show a retry spinner separately from the
     * first load.
     */
    val retryLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val errorState: PublishSubject<ErrorType> = PublishSubject()
    val unexpectedErrorState: PublishSubject<ErrorType> = PublishSubject()
    /**
     * Publish subjects drop values emitted before subscription, so the view must subscribe before
     * a load completes to see these.
     */
    val filterTitles: PublishSubject<List<String>> = PublishSubject()

    val selection: BehaviorSubject<EntitledPromotion?> = BehaviorSubject(null)
    /**
     * The initial empty list is what makes viewShown trigger the first load; a loaded empty list
     * also triggers a reload on the next show.
     */
    val items: BehaviorSubject<List<ContentSummary>> = BehaviorSubject(listOf())

    abstract val titleKey: String
    /**
     * Never emits by default, so the playback subscription in handle does nothing unless a
     * subclass overrides this.
     */
    open val playbackPosition: Observable<Long?>
        get() = observableOfNever()

    abstract val content: Observable<List<ContentSummary>>
    /**
     * Null by default and passed to applyItems as the filter after every load.
     */
    open val defaultCategory: String?
        get() = null

    abstract fun applyItems(njoiObjects: List<ContentSummary>, s: String?, b: Boolean)

    abstract fun refresh()

    /**
     * The given relay goes true now and false on either a result or an error. Each call adds
     * another subscription to eventSink, and all are disposed together with it.
     */
    private fun loadItems(loadingRelay: BehaviorSubject<Boolean>) {
        loadingRelay.onNext(true)
        eventSink.add(
            content.subscribeOn(ioScheduler).observeOn(callerScheduler).subscribe(
                false,
                null,
                { error: Throwable ->
                    loadingRelay.onNext(false)
                    // A ContentException whose code is "NOT_FOUND" maps to NOT_FOUND, and any
                    // other code to CONTENT_ERROR. Any other throwable goes to the separate
                    // unexpected-error stream.
                    if (error is ContentException) {
                        if (error.code == "NOT_FOUND") {
                            errorState.onNext(ErrorType.NOT_FOUND)
                        } else {
                            errorState.onNext(ErrorType.CONTENT_ERROR)
                        }
                    } else {
                        unexpectedErrorState.onNext(ErrorType.UNEXPECTED)
                    }
                },
                null,
                { loaded: List<ContentSummary> ->
                    allItems = loaded
                    loadingRelay.onNext(false)
                    // The true flag tells subclasses the data is fresh, so
                    // ChannelSwimLanePresenter recomputes its filter titles.
                    applyItems(allItems, defaultCategory, true)
                }
            )
        )
    }

    override fun handle(viewEvent: SwimLaneContract.SwimLaneViewEvent): Disposable {

        // Must come first: every add below goes into this new composite, which is also the value
        // returned.
        setEventSink(CompositeDisposable())

        viewEvent as SwimLaneScreen.ViewEvents

        // Navigable and payment deep links are consumed here but become only NoAction.
        eventSink.add(
            viewEvent.deepLinks.filter { link: DeepLink -> link.isNavigable() || link.isPaymentLink }
                .map { _: DeepLink -> SwimLaneContract.SwimLaneAction.NoAction }
                .bindTo(actions)
        )

        eventSink.add(
            viewEvent.viewShown.filter { _: Unit -> items.value.isEmpty() }.subscribe(
                false,
                null,
                null,
                null,
                { _: Unit ->
                    refresh()
                    // refresh runs first, so the subclass's listing event is recorded before the
                    // load begins.
                    loadItems(initialLoading)
                }
            )
        )


        eventSink.add(
            viewEvent.retryClicks.subscribe(
                false,
                null,
                null,
                null,
                { _: Unit -> loadItems(retryLoading) }
            )
        )

        // Each subtitle click records a title click, or a promotion title click when a promotion
        // is current, and yields NoAction.
        val subtitleSelectedRelay = viewEvent.subtitleClicks.map { _: Unit ->
            if (currentPromotion() == null) {
                analyticsService.trackTitleClick(resolveTitle())
            } else {
                analyticsService.trackPromotionTitleClick()
            }
            (SwimLaneContract.SwimLaneAction.NoAction)
        }

        eventSink.add(
            subtitleSelectedRelay.bindTo(actions)
        )

        // Retries from an error and from the retry button share retryLoading and the same load
        // path.
        eventSink.add(
            viewEvent.errorRetries.subscribe(
                false,
                null,
                null,
                null,
                { _: ErrorType -> loadItems(retryLoading) }
            )
        )

        // Dismissing an error emits NoAction, so the value replayed to later subscribers is no
        // longer a previous navigation.
        eventSink.add(
            viewEvent.errorDismissals.map { _: ErrorType -> SwimLaneContract.SwimLaneAction.NoAction }
                .bindTo(actions)
        )

        // Clicks are tracked first, then mapped by runtime type. Unmapped types and unknown
        // ctaType values yield observableOfEmpty() instead of an action.
        val itemSelectedRelay = viewEvent.itemClicks.flatMap { njoiObject: ContentSummary ->
            if (currentPromotion() == null) {
                analyticsService.trackItemClick(resolveTitle(), njoiObject)
            } else {
                analyticsService.trackPromotionItemClick(njoiObject)
            }
            // The first matching type wins. A CtaBanner's ctaType must match exactly, so "InApp"
            // falls to null. OpenBundle and OpenPromotion receive swimLaneTitle as their
            // headerTitle.
            val action: SwimLaneContract.SwimLaneAction? = when (njoiObject) {
                is ChannelSummary -> SwimLaneContract.SwimLaneAction.OpenChannel(njoiObject, swimLaneTitle)
                is PackageCard -> SwimLaneContract.SwimLaneAction.OpenMovie(njoiObject, swimLaneTitle)
                is OfferSummary -> SwimLaneContract.SwimLaneAction.OpenPack(njoiObject, swimLaneTitle, null != currentPromotion())
                is CtaBanner -> {
                    when (njoiObject.ctaType) {
                        "external" -> SwimLaneContract.SwimLaneAction.OpenExternal(njoiObject.cta)
                        "inapp" -> SwimLaneContract.SwimLaneAction.OpenInApp(njoiObject.cta)
                        "externalBrowser" -> SwimLaneContract.SwimLaneAction.OpenExternalBrowser(njoiObject.cta)
                        "webview" -> SwimLaneContract.SwimLaneAction.OpenWebview(njoiObject.cta)
                        else -> null
                    }
                }
                is BundleCard -> SwimLaneContract.SwimLaneAction.OpenBundle(njoiObject, swimLaneTitle)
                is PromotionSummary -> SwimLaneContract.SwimLaneAction.OpenPromotion(njoiObject, swimLaneTitle)
                else -> null
            }
            if (action != null) observableOf(action) else observableOfEmpty()
        }

        eventSink.add(
            itemSelectedRelay.bindTo(actions)
        )

        // A filter pick is tracked, then reapplied to the cached allItems with false, so nothing
        // is refetched.
        eventSink.add(
            viewEvent.filterSelections.subscribe(
                false,
                null,
                null,
                null,
                { filter: String ->
                    analyticsService.onCheckoutStep(resolveTitle(), filter)
                    applyItems(allItems, filter, false)
                }
            )
        )

        eventSink.add(
            playbackPosition.subscribeOn(ioScheduler).observeOn(callerScheduler).subscribe(
                false,
                null,
                null,
                null,
                { position: Long? ->
                    if (currentPromotion() != null) {
                        // A null position while a promotion is current clears it and reloads the
                        // lane through the retry relay.
                        if (position == null) {
                            clearCurrent(null)
                            loadItems(retryLoading)

                        } else {
                            // Otherwise the position is written into the current promotion as its
                            // seconds until expiry, and the updated promotion is pushed to
                            // selection.
                            currentPromotion()?.secondsUntilExpired = position
                            selection.onNext(currentPromotion())
                        }
                    }
                }
            )
        )

        // Disposing this composite cancels every event subscription and every load started since
        // handle ran.
        return eventSink


    }
}
