/*
 * Turns clicks on a single notification into navigation actions and supplies the notification's
 * display data. onViewEvent subscribes to five click streams of a ClickEvent. The config load
 * resolves a title key into notificationData, and the other streams push dismiss, URL, deeplink or
 * SFV actions into destinations. The screen reads these through getUiState and observeDestination.
 */
package app.notification3

import app.analytics2.NotificationTrackingListener
import app.base.BaseViewModel
import app.domain.DeepLink
import app.notification.ClickEvent
import app.notification3.NotificationContract.NotificationAction
import app.notification3.NotificationContract.NotificationEvent
import app.notification3.NotificationContract.NotificationOutputs
import app.repository.SettingsRepository
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.Notification
import app.rx.bindTo
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable

class NotificationViewModel(
    private val notification: Notification,
    private val configRepository: SettingsRepository,
    private val analyticsService: NotificationTrackingListener
) : BaseViewModel(), NotificationContract {

    /**
     * Holding one replayed item means a subscriber that arrives late still gets the most recent
     * destination.
     */
    private val destinations: ReplaySubject<NotificationAction> = ReplaySubject(1)
    private val openSettings = PublishSubject<Any>()
    /**
     * Seeded with Notification.EMPTY and an empty title, so observers get a value before the
     * config loads.
     */
    private val notificationData: BehaviorSubject<Pair<Notification, String>> = BehaviorSubject(Notification.EMPTY to "")

    override fun observeDestination(): Observable<NotificationAction> = destinations

    override fun getUiState()= object : NotificationOutputs {

        val notificationState: Observable<Pair<Notification, String>> = notificationData
        override fun observeNotification(): Observable<Pair<Notification, String>> = notificationState
    }

    override fun onViewEvent(viewEvent: NotificationEvent): Disposable {
        // The disposables are reset before binding, so the new subscriptions are collected fresh
        // for this call.
        resetDisposables(CompositeDisposable())

        // Any NotificationEvent that is not a ClickEvent makes this cast throw ClassCastException.
        val clickEvent = viewEvent as ClickEvent

        disposables.add(clickEvent.loadConfig
                .flatMap { configRepository.getCachedConfig() }
                .subscribe { notificationConfig ->
                    // get title key
                    val title = notificationConfig
                            .featureNotification
                            .tagInfos
                            .firstOrNull { it.tag == "announcement" }
                            ?.localizedTitleKey ?: "NOTIFICATION_TYPE_ANNOUNCEMENT"

                    // A tag-specific key wins over the announcement key, which wins over the
                    // literal fallback. For example, if the tag is "promo" and tagInfos holds only
                    // "announcement", the announcement's key is used; with neither entry present,
                    // "NOTIFICATION_TYPE_ANNOUNCEMENT" is used.
                    val titleFinal = notificationConfig.featureNotification.tagInfos.firstOrNull { it.tag == notification.tag }
                            ?.localizedTitleKey
                            ?: title

                    notificationData.onNext(notification to titleFinal)
                })

        disposables.add(clickEvent.dismissClicks.map {
            analyticsService.onNotificationDismissed(notification)
            NotificationAction.DismissAction
        }.bindTo(destinations))

        // Link clicks are dropped when the notification has a null or blank url.
        disposables.add(clickEvent.linkClicks
                .filter { !notification.url.isNullOrBlank() }
                .subscribe {
                    analyticsService.onNotificationOpened(notification)
                    val url = notification.link()
                    destinations.onNext(
                        when {
                            // note: check url scheme if is deeplink or url
                            url.matches(Regex("^(http|https)://.*$")) -> NotificationAction.UrlAction(url)
                            else -> NotificationAction.DeeplinkAction(url)
                        }
                    )
                })

        // sfv
        disposables.add(clickEvent.actionClicks
                .filter { notification.isActionable() }
                .subscribe {
                    analyticsService.onNotificationOpened(notification)
                    // The first path segment of the link becomes the SFV id, and the thumbnail and
                    // title come from its query parameters.
                    val uri = DeepLink.from(notification.link())
                    val sfvId = uri.firstPath
                    val thumbnail = uri.getQueryParameter("thumbnail")
                    val title = uri.getQueryParameter("title")
                    destinations.onNext(NotificationAction.SfvAction(sfvId, thumbnail, title))
                })

        // This filter checks the clicked item itself, not the notification, and a matching item
        // only dismisses.
        disposables.add(clickEvent.navClicks
                .filter { it.isNavigable() || it.isPaymentLink() }
                .map { NotificationAction.DismissAction }.bindTo(destinations))

        // Returning the composite lets the caller dispose of all five subscriptions at once.
        return disposables
    }
}
