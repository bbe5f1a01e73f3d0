package app.ui.lifecycle

import androidx.lifecycle.Lifecycle

/**
 * Default lifecycle event, ON_DESTROY until changed.
 */
object LifecycleDefaults {
    var initialState: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
}
