package app.di.modules

import app.quarolin.logging.Logger2

/**
 * Sends every message to logger.logError, so it is reported with the errors.
 */
class ReportingLoggerReference(private val logger: Logger2) : (String) -> Unit {
    override fun invoke(message: String) {
        logger.logError(message)
    }
}
