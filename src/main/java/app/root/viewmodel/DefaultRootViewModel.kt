/*
 * Turns a dependencies object's streams and renderer Ready events into effects for the renderer,
 * and forwards wallet results to an analytics listener. onViewEvent must get an object that is a
 * RootDependencies; it builds a new CompositeDisposable, adds its subscriptions to it, and returns
 * it, so the caller owns their disposal. Each link from stateFlow is stored and emits Idle, and
 * the first one also starts a token fetch with retries. A later Ready event reads the stored link
 * and a boolean from configRepository to choose between Navigate and Unauthorised.
 */
package app.root.viewmodel

import app.analytics2.PurchaseListener
import app.base.BaseViewModel
import app.domain.DeepLink
import app.quarolin.session.SessionManager
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.root.coordinator.RootDependencies
import app.rx.createSubject
import app.rx.filter
import app.rx.flatMap
import app.rx.mapNullable
import app.rx.retryIf
import app.rx.subscribeBy
import app.rx.subscribeOn
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOf
import rx.operators.ScheduledSource

class DefaultRootViewModel(
    private val configRepository: SettingsRepository,
    private val purchaseRepository: WalletRepository,
    private val pushNotificationService: SessionManager,
    private val analyticsService: PurchaseListener
) : BaseViewModel(),
    RootContract {

    /**
     * Carries no data, and createInitialState builds a new one on each call.
     */
    class EmptyRootState : RootContract.ViewState

    /**
     * Set by the first stateFlow emission and never reset, so the token fetch starts at most once
     * per instance, even across repeated onViewEvent calls.
     */
    private var loadStarted: Boolean = false

    /* Collect effects to submit to renderer */
    private val mutableEffects: ReplaySubject<RootContract.Effect> = createSubject(1)

    /**
     * Returns the same subject object, typed as a plain Observable so callers can only subscribe.
     */
    override fun getEffects(): Observable<RootContract.Effect> {
        return mutableEffects
    }

    override fun createInitialState(): RootContract.ViewState {
        return EmptyRootState()
    }

    /* UI events from the renderers that feed into the pipeline */
    override fun getEvents(): PublishSubject<RootContract.Event> {
        // Renderers push Event.Ready into this subject, and onViewEvent filters it to drive
        // navigation.
        return this.viewEvents
    }

    private val viewEvents: PublishSubject<RootContract.Event> = PublishSubject()

    /**
     * Holds the latest link from stateFlow, so a Ready that arrives before any emission checks
     * DeepLink.EMPTY.
     */
    private var deeplinkBuilder: DeepLink = DeepLink.EMPTY

    /* This method here maps the RootContract.Events to RootContract.Effects */
    override fun onViewEvent(viewEvent: RootContract.ViewEvent): Disposable {

        // Every subscription made below, including those added later inside callbacks, goes into
        // this container.
        eventSink = CompositeDisposable()
        // Fails with ClassCastException if the argument does not also implement RootDependencies.
        viewEvent as RootDependencies

        // EVENTS
        eventSink.add(subscribeBy(viewEvent.stateFlow, doOnNext = { deepLinkBuilder ->
            deeplinkBuilder = deepLinkBuilder
            mutableEffects.onNext(RootContract.Effect.Idle)

            if (!loadStarted) {
                // Set before the fetch chain is built, so any later stateFlow emission skips this
                // block.
                loadStarted = true

                // Each attempt subscribes a ScheduledSource over getToken() on ioScheduler. The
                // predicate at 82 keeps retrying while the index is below 10, and once it returns
                // false the error reaches doOnError.
                val retry = retryIf(
                    upstream = flatMap(
                        upstream = subscribeOn(observableOf(true), ioScheduler),
                        mapper = {
                            ScheduledSource<String>(pushNotificationService.getToken(), ioScheduler, 10000L)
                        }
                    )
                ) { i: Int, throwable: Throwable ->
                    println("ERROR: DefaultRootViewModel -> Retry ${i} - ${throwable.message}")
                    i < 10
                }

                eventSink.add(subscribeBy(retry, doOnError = { throwable ->
                    println("ERROR: DefaultRootViewModel -> Error message - ${throwable.message}")
                }, doOnNext = { token ->
                    subscribeBy(configRepository.setLanguage(token.toString()))
                    println("DEBUG: DefaultRootViewModel -> receiveToken: $deepLinkBuilder")
                }))
            }
        }))

        // EFFECTS
        // On Ready, navigate to the stored deep link if the check passes, otherwise report Unauthorised
        eventSink.add(subscribeBy(
            filter(this.viewEvents) { viewEvent ->
                viewEvent is RootContract.Event.Ready
            },
            doOnNext = { readyLink ->
                val linkBuilder = deeplinkBuilder
                eventSink.add(
                    subscribeBy(
                        upstream = configRepository.isDarkMode(),
                        doOnNext = { isDarkMode ->
                            if (isDarkMode) {
                                // If the boolean is true, the stored link is passed on only when
                                // one of these checks matches or its host is "transactions".
                                // Otherwise, Navigate carries DeepLink.EMPTY.
                                when {
                                    linkBuilder.isHomeLink() ||
                                            linkBuilder.isAlraZoLink() ||
                                            linkBuilder.isListingLink() ||
                                            linkBuilder.isSettingsLink() ||
                                            linkBuilder.isNotificationsLink() ||
                                            linkBuilder.isMelneZaLink() ||
                                            linkBuilder.isMovieLink() ||
                                            linkBuilder.isChannelLink() ||
                                            linkBuilder.isBundleLink() ||
                                            linkBuilder.isPromotionLink() ||
                                            linkBuilder.isPackageLink() ||
                                            linkBuilder.isPaymentLink() ||
                                            linkBuilder.isVideoLink() ||
                                            linkBuilder.host == "transactions" -> {
                                        // Uses linkBuilder as captured when Ready arrived, so a
                                        // newer stateFlow link does not change this target.
                                        mutableEffects.onNext(RootContract.Effect.Navigate(linkBuilder))
                                    }
                                    else -> mutableEffects.onNext(RootContract.Effect.Navigate(DeepLink.EMPTY))
                                }
                            } else {
                                // A false value gives Unauthorised whatever the stored link is.
                                mutableEffects.onNext(RootContract.Effect.Unauthorised)
                            }
                        }
                    )
                )
            }
        ))

        // Each titleFlow value is passed straight to setLanguage.
        eventSink.add(subscribeBy(viewEvent.titleFlow, doOnNext = { token ->
            subscribeBy(configRepository.setLanguage(token))
            println("DEBUG: DefaultRootViewModel -> receiveToken: $token")
        }))

        // Keeps only the first element of the result, and notNull then drops null results and null
        // firsts, so receiveEntitlement never sees null.
        mapNullable(
            source = purchaseRepository.getEntitlementResult()
        ) { it?.first }.let {
            eventSink.add(subscribeBy(
                upstream = it.notNull(),
                doOnNext = analyticsService::receiveEntitlement
            ))
        }

        // Skips both a null result and a result whose first element is null.
        subscribeBy(
            upstream = purchaseRepository.getWalletBalanceResult(),
            doOnNext = { walletBalance ->
                if (walletBalance != null) {
                    val item = walletBalance.first
                    if (item != null) {
                        analyticsService.onWalletBalance(item)
                    }
                }
            }
        ).let {
            eventSink.add(it)
        }
        // Disposing this ends every stream subscribed above.
        return eventSink
    }
}
