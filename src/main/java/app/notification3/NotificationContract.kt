/*
 * Defines the contract between the notification screen and its view model. The view passes events
 * to onViewEvent, reads the notification with its title key from getUiState, and follows
 * NotificationAction values from observeDestination.
 */
package app.notification3

import app.base.ViewModelMarker
import com.badoo.reaktive.disposable.Disposable
import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable

interface NotificationContract : ViewModelMarker {
    fun observeDestination(): Observable<NotificationAction>

    fun getUiState(): NotificationOutputs

    fun onViewEvent(viewEvent: NotificationEvent): Disposable

    sealed class NotificationAction {
        class DeeplinkAction(val deeplinkUrl: String) : NotificationAction()

        class UrlAction(val url: String) : NotificationAction()

        /**
         * The thumbnail and title are nullable because they are read from optional query
         * parameters of the link.
         */
        class SfvAction(val sfvId: String, val thumbnail: String?, val title: String?) : NotificationAction()

        object DismissAction : NotificationAction()
    }

    interface NotificationOutputs {
        fun observeNotification(): Observable<Pair<Notification, String>>
    }

    /**
     * A marker with no members; NotificationViewModel casts it to ClickEvent.
     */
    interface NotificationEvent
}
