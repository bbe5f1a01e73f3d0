package app.landing2

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

/**
 * Actions come from observeState, state streams from getOutputs, and input goes through
 * processEvent.
 */
interface LaunchContract : ViewModelMarker {
    fun observeState(): Observable<LaunchAction>

    fun getOutputs(): LaunchState

    fun processEvent(event: LaunchEvent): Disposable

    sealed class LaunchAction {
        object Dismiss : LaunchAction()
        object Close : LaunchAction()

        class OpenUrl(val url: String) : LaunchAction()

        /**
         * LaunchConfigHandler sends this when the device is not rooted, maintenance is off and the
         * app version is not below the forced one.
         */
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

    interface LaunchEvent
}
