/*
 * Exposes the presenter's two subjects to the view model as plain observables, so the view model
 * can subscribe but not emit.
 */
package app.notification2

import app.push.notification.PushNotificationViewModel
import com.badoo.reaktive.observable.Observable

internal class ViewModelSubscriber(
    presenter: NotificationPresenter
) : PushNotificationViewModel.ViewEvent {

    override val messageSubject: Observable<Pair<Boolean, Map<String, String>>> = presenter.messageSubject

    override val tokenSubject: Observable<String> = presenter.tokenSubject
}
