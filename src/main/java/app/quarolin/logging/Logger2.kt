package app.quarolin.logging

/**
 * Logging sink for text, exceptions, feature-tagged events and numeric error codes.
 */
interface Logger2 {

    fun logMessage(txt : String)

    fun logError(txt : String)

    fun logException(throwable: Throwable)

    fun logEvent(event: String, feature: String)

    fun flush()

    fun logWithCode(message: String, errorCode: Int)

    // Names callers use.

    /** Logs a named count, e.g. the number of localized texts. */
    fun e(name: String, count: Int) = logMessage("$name: $count")

    /** Records the user (smart-card number) the logs belong to; "" after logout or a failed login. */
    fun setUser(userId: String) = logEvent("user_id", userId)

    fun setUserIdentifier(userId: String) = setUser(userId)

    /** A message for the log only. */
    fun logOnly(message: String) = logMessage(message)
}
