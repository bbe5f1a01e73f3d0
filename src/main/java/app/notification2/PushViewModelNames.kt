/*
 * bindViewEvent hands view events to handleEvent and returns its Disposable.
 * output().asObservable() reaches the messages stream through uiState.
 */
package app.notification2

import app.model.PushNotificationInfo
import app.push.notification.PushNotificationViewModel
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

// The presenter's names for the view model's members
internal fun PushNotificationViewModel.bindViewEvent(viewEvent: PushNotificationViewModel.ViewEvent): Disposable =
    handleEvent(viewEvent)

internal fun PushNotificationViewModel.output(): PushNotificationViewModel.UiState = uiState()

internal fun PushNotificationViewModel.UiState.asObservable(): Observable<PushNotificationInfo> = messages()
