package app.coordinator

import androidx.lifecycle.Lifecycle

/**
 * Drops the lifecycle state, keeping only the fact that it changed.
 */
object DiscardStateFunction : (Lifecycle.State) -> Unit {
    override fun invoke(state: Lifecycle.State) {
    }
}
