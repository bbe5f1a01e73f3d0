package app.landing2

import app.base.ViewModelMarker
import app.model.ErrorType
import r.c.a.d.k0

/**
 * Actions come from observeState, state streams from getOutputs, and input goes through
 * processEvent.
 */
interface LaunchContract : ViewModelMarker {
    fun observeState(): k0<LaunchAction>

    fun getOutputs(): LaunchState

    fun processEvent(event: LaunchEvent): r.c.a.c.b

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
        fun observeMaintenance(): k0<Boolean>

        fun observeNavigation(): k0<ErrorType>

        fun observeForceUpdate(): k0<ErrorType>

        fun observeReady(): k0<ErrorType>

        fun observeLocalizations(): k0<Map<String, String>>

        fun observeHome(): k0<ErrorType>

        fun observeAppVersion(): k0<String>
    }

    interface LaunchEvent
}
