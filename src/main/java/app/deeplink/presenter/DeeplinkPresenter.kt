/*
 * Turns deep links and tab activity into screen states for the home container. onViewEvent
 * subscribes to the view's dismiss, page, refresh and deeplink streams and to the notification
 * repository, and collects every subscription in disposables. The stored DeepLink travels through
 * events as DeeplinkUpdated, and a single subscriber classifies it. That subscriber either emits a
 * ViewState on state or, for tab links, sends a delayed PageIndex back into events, which ends up
 * on the second badge stream. Analytics are logged per tab index, and unread notification counts
 * feed the third badge.
 */
package app.deeplink.presenter

import app.analytics2.ScreenCallbacks
import app.base.BaseViewModel
import app.domain.DeepLink
import app.home.coordinator.ViewEventImpl
import app.model.PaymentQueryParam
import app.repository.NotificationRepository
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
import com.badoo.reaktive.observable.observableTimer
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn

class DeeplinkPresenter(
    val analyticsService: ScreenCallbacks,
    var deeplinkBuilder: DeepLink,
    val notificationRepository: NotificationRepository
) : BaseViewModel(), DeeplinkContract.ViewModel {

    /**
     * Only the latest state is replayed, so a view that subscribes after a route still receives
     * the screen it should show.
     */
    override val state: ReplaySubject<DeeplinkContract.ViewState> = ReplaySubject(1)

    /**
     * Each read builds a new wrapper, but every wrapper exposes the same three subjects. The
     * subjects are read when the wrapper is built, which is after construction has already set
     * them.
     */
    override val badgeCounts: DeeplinkContract.BadgeCounts get() = BadgeCountsImpl()

    override val events: PublishSubject<DeeplinkContract.DeeplinkEvent> = PublishSubject()

    private inner class BadgeCountsImpl : DeeplinkContract.BadgeCounts {
        override val firstBadgeCount: Observable<Int> = _firstBadgeCount
        override val secondBadgeCount: Observable<Int> = _secondBadgeEvents
        override val thirdBadgeCount: Observable<Int> = _thirdBadgeCount
    }

    /**
     * Holds the last page index from pageIndexes, starting at 0, and replays it to new
     * subscribers.
     */
    val _firstBadgeCount: BehaviorSubject<Int> = BehaviorSubject(0)
    /**
     * Fed with PageIndex values from events. It keeps no value, so only subscribers present at the
     * moment of emission see an index.
     */
    val _secondBadgeEvents: PublishSubject<Int> = PublishSubject()
    val _thirdBadgeCount: BehaviorSubject<Int> = BehaviorSubject(0)

    override fun onViewEvent(viewEvent: DeeplinkContract.ViewEvent): Disposable {
        initDisposables(CompositeDisposable())
        // Any ViewEvent that is not a ViewEventImpl throws ClassCastException here, before any
        // subscription is added.
        viewEvent as ViewEventImpl
        disposables.add(viewEvent.dismissEvents
            .map { DeeplinkContract.ViewState.Dismiss }.bindTo(state))

        disposables.add(viewEvent.pageIndexes
            .subscribe(false, null, {}, null) {

                // Indices 0 to 3 are home, my page, notifications and settings. Any other index
                // logs nothing.
                when (it) {
                    0 -> analyticsService.logHomeTabOpened()
                    1 -> analyticsService.logMyPageTabOpened()
                    2 -> analyticsService.logNotificationsTabOpened()
                    3 -> analyticsService.logSettingsTabOpened()
                }

                // This stream is not filtered, so every index, logged or not, becomes the first
                // badge's value.
                _firstBadgeCount.onNext(it)
            })

        // Indices outside 0 to 3 are dropped before logging, so only a known tab produces
        // PageChanged.
        disposables.add(viewEvent.pageSelections
            .filter { it in 0..3 }
            .map {
                when (it) {
                    0 -> analyticsService.logHomeTabOpened()
                    1 -> analyticsService.logMyPageTabOpened()
                    2 -> analyticsService.logNotificationsTabOpened()
                    3 -> analyticsService.logSettingsTabOpened()
                }

                DeeplinkContract.ViewState.PageChanged(it)
            }
            .subscribe(false, null, null, null) {
                state.onNext(it)
            })

        disposables.add(events
            .filter { false }
            .map { DeeplinkContract.ViewState.Dismiss }.bindTo(state))

        // NoOp becomes the state replayed to later subscribers in place of the previous route.
        disposables.add(events
            .filter { it is DeeplinkContract.DeeplinkEvent.Cleared }
            .map { DeeplinkContract.ViewState.NoOp }.bindTo(state))

        // The delayed PageIndex sent by tab links ends up here. The cast cannot fail after the
        // filter.
        disposables.add(events
            .filter { it is DeeplinkContract.DeeplinkEvent.PageIndex }
            .map { (it as DeeplinkContract.DeeplinkEvent.PageIndex).index }.bindTo(_secondBadgeEvents))

        // Re-sends the stored link unchanged. It routes again only while isValid is still true,
        // which holds after tab, hd and unmatched links unless their first path was blank.
        disposables.add(viewEvent.refreshes.subscribe(false, null, null, null) {
            events.onNext(DeeplinkContract.DeeplinkEvent.DeeplinkUpdated(this@DeeplinkPresenter.deeplinkBuilder))
        })

        // The new link replaces the stored one first, so a later refresh replays this link.
        disposables.add(viewEvent.deeplinks.subscribe(false, null, null, null) {
            this@DeeplinkPresenter.deeplinkBuilder = it
            events.onNext(DeeplinkContract.DeeplinkEvent.DeeplinkUpdated(this@DeeplinkPresenter.deeplinkBuilder))
        })

        // Consumes a pending deeplink once and routes it to the matching screen.
        disposables.add(events.flatMap {
            // Only DeeplinkUpdated hands a link on to the routing below. Every other event maps to
            // observableOfEmpty().
            when (it) {
                is DeeplinkContract.DeeplinkEvent.DeeplinkUpdated -> {
                    observableOf(it.deeplinkBuilder)
                }
                else -> observableOfEmpty()
            }
        }.subscribe(false, null, null, null) {
            // Links already marked invalid are skipped. In the chain below the first match wins,
            // and a link matching no branch emits nothing and keeps isValid.
            if (it.isValid) {
                // A blank first path only marks the link as used; this call still routes it. For
                // example, a home link with an empty path moves to tab 0 once, and a later refresh
                // skips it.
                if (it.getFirstPath().isBlank()) {
                    it.isValid = false
                }

                // Tab links do not touch state directly. After about a second they send PageIndex
                // into events, which the subscription above forwards to _secondBadgeEvents.
                if (it.isHomeLink()) {
                    runAfterDelay {
                        events.onNext(DeeplinkContract.DeeplinkEvent.PageIndex(0))
                    }
                } else if (it.isMyPageLink()) {
                    runAfterDelay {
                        events.onNext(DeeplinkContract.DeeplinkEvent.PageIndex(1))
                    }
                } else if (it.isSettingsLink()) {
                    runAfterDelay {
                        events.onNext(DeeplinkContract.DeeplinkEvent.PageIndex(3))
                    }
                } else if (it.isNotificationsLink()) {
                    runAfterDelay {
                        events.onNext(DeeplinkContract.DeeplinkEvent.PageIndex(2))
                    }
                } else if (it.isHdLink()) {
                    // isValid stays set here, so a refresh emits the same SearchQuery again.
                    state.onNext(DeeplinkContract.ViewState.SearchQuery(extractOffer(it)))
                } else if (it.isListingLink()) {
                    // Each known first path under host listing picks a listing state; for example,
                    // host listing with first path best gives SortedListing("best"). An unknown
                    // path such as abc, or a listing link with another host, opens ListingDetails
                    // with that path as the id.
                    it.isValid = false
                    when {
                        it.getHost() == "listing" && it.getFirstPath() == "channel" -> state.onNext(DeeplinkContract.ViewState.Refresh)
                        it.getHost() == "listing" && it.getFirstPath() == "afab" -> state.onNext(DeeplinkContract.ViewState.SortedListing("afab"))
                        it.getHost() == "listing" && it.getFirstPath() == "first" -> state.onNext(DeeplinkContract.ViewState.SortedListing("first"))
                        it.getHost() == "listing" && it.getFirstPath() == "best" -> state.onNext(DeeplinkContract.ViewState.SortedListing("best"))
                        it.getHost() == "listing" && it.getFirstPath() == "package" -> state.onNext(DeeplinkContract.ViewState.PackageListing)
                        it.getHost() == "listing" && it.getFirstPath() == "bundle" -> state.onNext(DeeplinkContract.ViewState.BundleListing)
                        it.getHost() == "listing" && it.getFirstPath() == "promotion" -> state.onNext(DeeplinkContract.ViewState.PromotionListing)
                        else -> state.onNext(DeeplinkContract.ViewState.ListingDetails(it.getFirstPath()))
                    }
                } else if(it.isMovieLink()) {
                    it.isValid = false
                    // The title query parameter fills the headerTitle slot and the offer fills
                    // title, with a blank offer becoming null.
                    state.onNext(DeeplinkContract.ViewState.PackageAssetDetails(it.getFirstPath(), it.getQueryParameter("title"), extractOffer(it)))
                } else if(it.isChannelLink()) {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.ChannelDetails(it.getFirstPath(), it.getQueryParameter("title"), extractOffer(it)))
                } else if(it.isPackageLink()) {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.PackageDetails(it.getFirstPath(), it.getQueryParameter("title"), extractOffer(it)))
                } else if(it.isBundleLink()) {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.BundleDetails(it.getFirstPath(), it.getQueryParameter("title"), extractOffer(it)))
                } else if(it.isPromotionLink()) {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.PromotionDetails(it.getFirstPath(), it.getQueryParameter("title"), extractOffer(it)))
                } else if(it.isPaymentLink()) {
                    it.isValid = false
                    // Each flag is true only when its parameter reads true, ignoring case. Any
                    // other value, including an empty one, gives false.
                    state.onNext(DeeplinkContract.ViewState.PaymentQuery(
                        paymentQuery = PaymentQueryParam(
                            paymentId = it.getQueryParameter("id"),
                            sponsorType = it.getQueryParameter("type"),
                            deeplinkUrl = it.getQueryParameter("deeplinkUrl"),
                            heading = it.getQueryParameter("title"),
                            titleId = it.getQueryParameter("reason"),
                            isFromPushNotification = it.getQueryParameter("isFromPushNotification").toBoolean(),
                            displayTransactionId = it.getQueryParameter("displayTransactionId"),
                            isEntitledRebate = it.getQueryParameter("isEntitledRebate").toBoolean()
                        )
                    ))
                } else if (it.isVideoLink()) {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.SfvDetails(it.getFirstPath(), it.getQueryParameter("thumbnail"), it.getQueryParameter("title")))
                } else if(it.getHost() == "transactions") {
                    it.isValid = false
                    state.onNext(DeeplinkContract.ViewState.TransactionsOpen)
                }
            }
        })

        // Counts are fetched on ioScheduler and delivered on loadingScheduler, where they become
        // the third badge value.
        disposables.add(notificationRepository.getUnreadCount().subscribeOn(ioScheduler).observeOn(loadingScheduler).subscribe(false, null, null, null) {
            _thirdBadgeCount.onNext(it)
        })

        // Each refresh trigger from the repository puts the view back in Loading.
        disposables.add(notificationRepository.getRefreshTrigger().subscribeOn(ioScheduler).observeOn(loadingScheduler).subscribe(false, null, null, null) {
            state.onNext(DeeplinkContract.ViewState.Loading)
        })
        return disposables
    }

    // Runs the action on the loading scheduler after a one second timer; the subscription is not tracked.
    fun runAfterDelay(observable: () -> Unit) {
        // The timer runs on ioScheduler, while the action runs on loadingScheduler. If the timer
        // errors, the error is printed and the action does not run.
        observableTimer(1000L, ioScheduler).observeOn(loadingScheduler)
            .subscribe(false, null, {
                it.printStackTrace()
            }, null) {
                observable()
            }
    }

    /**
     * Returns the offer query parameter, or null when it is blank. For example, a value of only
     * spaces gives null, and 50 gives 50.
     */
    fun extractOffer(builder: DeepLink): String? {
        val offer = builder.getQueryParameter("offer")
        return if (offer.isBlank()) null else offer
    }
}
