package app.coordinator

import androidx.lifecycle.Lifecycle

/**
 * Passes the lifecycle states in which the screen is resumed.
 */
object ResumedStatePredicate : (Lifecycle.State) -> Boolean {
    override fun invoke(state: Lifecycle.State): Boolean = state == Lifecycle.State.RESUMED
}
