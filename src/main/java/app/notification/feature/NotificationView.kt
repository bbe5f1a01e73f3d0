package app.notification.feature

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable

/**
 * Contract between the notification screen and its view model: one-off effects, view state streams
 * and events.
 */
interface NotificationView : ViewModelMarker {

    fun effects(): Observable<Effect>
    fun state(): ViewState
    fun events(): PublishSubject<Action2>
    fun handleIntent(intent: Intent2): Disposable

    interface Intent2 {}

    interface ViewState {
        fun forceUpdate(): Observable<Boolean>
        fun error(): Observable<ErrorType>
        fun loading(): Observable<Boolean>
        fun notifications(): Observable<ErrorType>
        fun refreshing(): Observable<Boolean>
        fun notificationList(): Observable<List<Notification>>
        fun done(): Observable<Unit>
        fun current(): Observable<Notification>
        fun dialogVisible(): Observable<Boolean>
        fun selectedItem(): Observable<ErrorType>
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
