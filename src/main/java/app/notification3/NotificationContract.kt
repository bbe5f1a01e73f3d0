package app.notification3

import app.base.ViewModelMarker
import my.com.fendavel.melneza.core.data.entity.Notification
import r.c.a.d.k0

interface NotificationContract : ViewModelMarker {
    fun observeDestination(): k0<NotificationAction>

    fun getUiState(): NotificationOutputs

    fun onViewEvent(viewEvent: NotificationEvent): r.c.a.c.b

    sealed class NotificationAction {
        class DeeplinkAction(val deeplinkUrl: String) : NotificationAction()

        class UrlAction(val url: String) : NotificationAction()

        /**
         * Thumbnail and title come from optional link query parameters, so either may be null.
         */
        class SfvAction(val sfvId: String, val thumbnail: String?, val title: String?) : NotificationAction()

        object DismissAction : NotificationAction()
    }

    interface NotificationOutputs {
        /**
         * The notification paired with its title localization key.
         */
        fun observeNotification(): k0<Pair<Notification, String>>
    }

    interface NotificationEvent
}
