/*
 * Defines the landing screen contract. The view sends a LaunchEvent to processEvent, observes
 * one-off LaunchAction values, and reads state streams from getOutputs. Outputs adds the view
 * model's seven raw streams and backs every LaunchState observer with one of them, so an
 * implementer only supplies the raw streams.
 */
package app.landing2

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface LaunchContract : ViewModelMarker {
    fun observeState(): Observable<LaunchAction>

    fun getOutputs(): LaunchState

    /**
     * The returned Disposable holds the subscriptions made for this event; disposing it stops
     * handling.
     */
    fun processEvent(event: LaunchEvent): Disposable

    /**
     * One-off commands for the screen; LaunchConfigHandler emits Retry when no maintenance, update
     * or security condition applies.
     */
    sealed class LaunchAction {
        object Dismiss : LaunchAction()
        object Close : LaunchAction()

        class OpenUrl(val url: String) : LaunchAction()

        object Retry : LaunchAction()
    }

    interface LaunchState {
        fun observeMaintenance(): Observable<Boolean>

        fun observeNavigation(): Observable<ErrorType>

        fun observeForceUpdate(): Observable<ErrorType>

        fun observeReady(): Observable<ErrorType>

        fun observeLocalizations(): Observable<Map<String, String>>

        fun observeHome(): Observable<ErrorType>

        fun observeAppVersion(): Observable<String>
    }

    /**
     * Subclasses supply only the three abstract streams. The aliases below are getters evaluated
     * on each access, so they always return the current abstract stream.
     */
    abstract class LaunchEvent {
        abstract val resumed: Observable<Unit>

        abstract val timeout: Observable<Unit>

        abstract val positiveClicks: Observable<ErrorType>

        /** Back presses (the screen's timeout stream). */
        val backPresses: Observable<Unit> get() = timeout

        /** The screen becoming active. */
        val startEvents: Observable<Unit> get() = resumed

        /** The dialog models whose positive button was tapped. */
        val dialogActions: Observable<ErrorType> get() = positiveClicks
    }

    /**
     * The view model's streams; as LaunchState, loading drives the progress bar, the dictionary the
     * localizations, the announcement the landing image URL and the four dialog streams the dialogs.
     */
    interface Outputs : LaunchState {
        fun loading(): Observable<Boolean>

        fun forceUpdate(): Observable<ErrorType>

        fun dialogVisible(): Observable<ErrorType>

        fun selectedItem(): Observable<ErrorType>

        fun dictionary(): Observable<Map<String, String>>

        fun notifications(): Observable<ErrorType>

        fun announcement(): Observable<String>

        /**
         * The maintenance observer reads the loading stream, so a view bound to observeMaintenance
         * sees loading values.
         */
        override fun observeMaintenance(): Observable<Boolean> = loading()

        /**
         * Each default below forwards to one raw stream, so implementing Outputs fully satisfies
         * LaunchState.
         */
        override fun observeNavigation(): Observable<ErrorType> = dialogVisible()

        override fun observeForceUpdate(): Observable<ErrorType> = forceUpdate()

        override fun observeReady(): Observable<ErrorType> = selectedItem()

        override fun observeLocalizations(): Observable<Map<String, String>> = dictionary()

        override fun observeHome(): Observable<ErrorType> = notifications()

        override fun observeAppVersion(): Observable<String> = announcement()
    }
}
