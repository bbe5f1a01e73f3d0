package app.notification

import app.domain.DeepLink
import app.notification3.NotificationContract
import com.badoo.reaktive.observable.Observable

/**
 * The notification detail page's inputs as NotificationDetailFragment supplies them, under the
 * names NotificationViewModel reads: the page's start loads the title, back dismisses, a tap on
 * the preview opens the notification's link, the action button plays its video and a link the
 * root receives dismisses the page when it navigates elsewhere.
 */
interface ClickEvent : NotificationContract.NotificationEvent {
    val backEvents: Observable<Unit>
    val previewEvents: Observable<Unit>
    val initialEvent: Observable<Unit>
    val actionEvents: Observable<Unit>
    val rootState: Observable<DeepLink>

    val loadConfig: Observable<Unit>
        get() = initialEvent

    val dismissClicks: Observable<Unit>
        get() = backEvents

    val linkClicks: Observable<Unit>
        get() = previewEvents

    val actionClicks: Observable<Unit>
        get() = actionEvents

    val navClicks: Observable<DeepLink>
        get() = rootState
}
