package app.root.viewmodel

import app.base.ViewModelMarker
import app.domain.DeepLink
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

interface RootContract :
    ViewModelMarker {

    /* The initial view state handed to the view renderers */
    interface ViewState

    /* The view events that we take in from the view renderers */
    sealed class Event {
        /**
         * Triggers the isDarkMode check and the routing of the stored deep link.
         */
        object Ready : Event()
    }

    // these are the effects that we will push from onViewEvent
    sealed class Effect {
        /**
         * Carries DeepLink.EMPTY when the stored link is not a recognised kind.
         */
        class Navigate(val deeplinkBuilder: DeepLink) :
            Effect()

        /**
         * Sent on every state emission, before any routing.
         */
        object Idle : Effect()
        object Unauthorised : Effect()
    }

    fun getEffects(): Observable<Effect>
    fun getEvents(): PublishSubject<Event>
    fun createInitialState(): ViewState
    fun onViewEvent(viewEvent: ViewEvent): Disposable
    interface ViewEvent
}
