package app.notification2

import android.util.Log

/**
 * Logs that the push token reached the backend.
 */
internal object TokenUpdatedFunction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Log.d("PushService", "token updated")
    }
}
