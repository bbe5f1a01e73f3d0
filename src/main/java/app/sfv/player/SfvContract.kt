package app.sfv.player

import app.base.ViewModelMarker
import app.model.ErrorType
import r.c.a.d.k0

interface SfvContract : ViewModelMarker {

    val viewState: ViewState

    val effects: k0<Effect>

    fun handleEvent(viewEvent: ViewEvent): r.c.a.c.b

    @Suppress("UnnecessaryAbstractClass")
    interface ViewEvent

    interface ViewState {

        val loading: k0<Boolean>

        val error: k0<ErrorType>

        val notFound: k0<ErrorType>

        /**
         * Null while fullscreen, otherwise the last known ratio.
         */
        val aspectRatio: k0<String?>

        val fullscreen: k0<Boolean>

        val title: k0<String?>

        val subtitle: k0<String>
    }

    sealed class Effect {
        object Idle : Effect()
    }
}
