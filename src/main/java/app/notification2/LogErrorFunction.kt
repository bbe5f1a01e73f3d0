/*
 * Subscription error handler that only prints the throwable's stack trace.
 */
package app.notification2

internal object LogErrorFunction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
