package app.coordinator

import androidx.lifecycle.Lifecycle

/**
 * Passes only the moves into RESUMED.
 */
object ResumedStatePredicate : (Lifecycle.State) -> Boolean {
    override fun invoke(state: Lifecycle.State): Boolean = state == Lifecycle.State.RESUMED
}
