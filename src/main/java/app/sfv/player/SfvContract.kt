package app.sfv.player

import app.base.ViewModelMarker
import app.model.ErrorType
import app.domain.DeepLink
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface SfvContract : ViewModelMarker {

    val viewState: ViewState

    val effects: Observable<Effect>

    fun handleEvent(viewEvent: ViewEvent): Disposable

    @Suppress("UnnecessaryAbstractClass")
    interface ViewEvent

    /**
     * What the player page supplies, and below it the names the view model reads the same
     * streams under.
     */
    interface Events : ViewEvent {
        val closeClicks: Observable<Unit>
        val viewReady: Observable<Unit>
        val fullScreenClicks: Observable<Unit>
        val landscapeChanges: Observable<Boolean>
        val rootState: Observable<DeepLink>
        val dialogPositiveClicks: Observable<ErrorType>
        val dialogNegativeClicks: Observable<ErrorType>

        /** Close: leaves full screen first, else closes the player. */
        val fullscreenTaps: Observable<Unit>
            get() = closeClicks
        /** The page is shown: the video loads the first time. */
        val canLoad: Observable<Unit>
            get() = viewReady
        /** The full-screen button toggles full screen. */
        val aspectTaps: Observable<Unit>
            get() = fullScreenClicks
        /** The device turned to landscape (true) or portrait (false). */
        val fullscreenChanges: Observable<Boolean>
            get() = landscapeChanges
        val playableLinks: Observable<DeepLink>
            get() = rootState
        val retries: Observable<ErrorType>
            get() = dialogPositiveClicks
        val errors: Observable<ErrorType>
            get() = dialogNegativeClicks
    }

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
