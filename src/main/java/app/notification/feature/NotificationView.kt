/*
 * Contract between the notification screen and its view model. The view passes an Intent of input
 * streams to handleIntent and keeps the returned Disposable, then reads ViewState streams and
 * one-shot Effects. state, events and intents are default methods that delegate to getViewState,
 * getEvents and handleIntent, so an implementer supplies only the get methods, effects, getActions
 * and handleIntent.
 */
package app.notification.feature

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable
import app.domain.DeepLink

interface NotificationView : ViewModelMarker {

    fun effects(): Observable<Effect>
    fun state(): ViewState = getViewState()
    fun events(): PublishSubject<Event> = getEvents()
    fun handleIntent(intent: Intent): Disposable

    fun getViewState(): ViewState
    fun getEvents(): PublishSubject<Event>
    fun getActions(): Observable<Action>

    /**
     * The screen's inputs as the list screen supplies them.
     */
    interface Intent {
        val viewEvents: Observable<Unit>
        val refresh: Observable<Unit>
        val markAllRead: Observable<Unit>
        val deleteAllRead: Observable<Unit>
        val swipeDelete: Observable<Notification>
        val notificationClicks: Observable<Notification>
        val positiveClicks: Observable<ErrorType>
        val negativeClicks: Observable<ErrorType>
        val deepLinks: Observable<DeepLink>
    }

    fun intents(intent: Intent): Disposable = handleIntent(intent)

    interface Intent2 {}

    interface ViewState {
        fun forceUpdate(): Observable<Unit>
        fun error(): Observable<ErrorType>
        fun loading(): Observable<Boolean>
        /**
         * The element type is nullable, so a subscriber must handle a null list.
         */
        fun notifications(): Observable<List<Notification>?>
        fun refreshing(): Observable<Boolean>
        fun notificationList(): Observable<Notification>
        fun done(): Observable<Boolean>
        fun current(): Observable<ErrorType>
        fun dialogVisible(): Observable<Boolean>
        fun selectedItem(): Observable<ErrorType>
    }

    /**
     * TransactionResultHandler emits these: Navigate and Dismiss carry no data, while
     * ShowNotification carries the notification to display.
     */
    sealed class Effect {
        object Navigate : Effect()
        object Dismiss : Effect()
        class ShowNotification(val notification: Notification)
            : Effect()
    }

    sealed class Action2 {
        object None : Action2()
    }

    /**
     * Refresh brings the list back to its top.
     */
    sealed class Event {
        /**
         * Open so that Action can extend it; every Action value is therefore also an Event.Refresh
         * and an Event.
         */
        open class Refresh : Event()
    }

    /**
     * A tab reselection; it refreshes like Event.Refresh.
     */
    sealed class Action : Event.Refresh() {
        object None : Action()
    }
}
