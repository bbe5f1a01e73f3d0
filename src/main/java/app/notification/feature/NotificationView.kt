package app.notification.feature

import app.base.ViewModelMarker
import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.Notification
import r.c.a.c.b
import r.c.a.d.k0
import r.c.a.g.e.a

/**
 * Contract between the notification screen and its view model: one-off effects, view state streams
 * and events.
 */
interface NotificationView : ViewModelMarker {

    fun effects(): k0<Effect>
    fun state(): ViewState
    fun events(): a<Action2>
    fun handleIntent(intent: Intent2): b

    interface Intent2 {}

    interface ViewState {
        fun forceUpdate(): k0<Boolean>
        fun error(): k0<ErrorType>
        fun loading(): k0<Boolean>
        fun notifications(): k0<ErrorType>
        fun refreshing(): k0<Boolean>
        fun notificationList(): k0<List<Notification>>
        fun done(): k0<Unit>
        fun current(): k0<Notification>
        fun dialogVisible(): k0<Boolean>
        fun selectedItem(): k0<ErrorType>
    }

    /**
     * ShowNotification carries the item to display; Navigate and Dismiss carry nothing.
     */
    sealed class Effect {
        object Navigate : Effect()
        object Dismiss : Effect()
        class ShowNotification(val notification: Notification)
            : Effect()
    }

    /**
     * None is the only action defined here.
     */
    sealed class Action2 {
        object None : Action2()
    }
}
