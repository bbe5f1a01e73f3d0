package app.notification2

import app.push.notification.PushNotificationViewModel
import r.c.a.d.k0

/**
 * Hands the presenter's own subjects to the view model, so values emitted by the presenter reach
 * it directly.
 */
internal class ViewModelSubscriber(
    presenter: NotificationPresenter
) : PushNotificationViewModel.ViewEvent {

    override val messageSubject: k0<Pair<Boolean, Map<String, String>>> = presenter.messageSubject

    override val tokenSubject: k0<String> = presenter.tokenSubject
}
