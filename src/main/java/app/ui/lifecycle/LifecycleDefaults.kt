package app.ui.lifecycle

import androidx.lifecycle.Lifecycle

/**
 * Default lifecycle event, ON_DESTROY until changed.
 */
var initialState: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
