package app.sfv.player

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface SfvContract : ViewModelMarker {

    val viewState: ViewState

    val effects: Observable<Effect>

    fun handleEvent(viewEvent: ViewEvent): Disposable

    @Suppress("UnnecessaryAbstractClass")
    interface ViewEvent

    interface ViewState {

        val loading: Observable<Boolean>

        val error: Observable<ErrorType>

        val notFound: Observable<ErrorType>

        /**
         * Null while fullscreen, otherwise the last known ratio.
         */
        val aspectRatio: Observable<String?>

        val fullscreen: Observable<Boolean>

        val title: Observable<String?>

        val subtitle: Observable<String>
    }

    sealed class Effect {
        object Idle : Effect()
    }
}
