package app.di.modules

import app.quarolin.logging.Logger2

/**
 * Sends every message to logger.logMessage.
 */
class LoggerReference(private val logger: Logger2) : (String) -> Unit {
    override fun invoke(message: String) {
        logger.logMessage(message)
    }
}
