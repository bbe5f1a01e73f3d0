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
}
