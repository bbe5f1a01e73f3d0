/*
 * Sends each message string to the logger's logOnly method.
 */
package app.di.modules

import app.quarolin.logging.Logger2

class ErrorLogReference(private val logger: Logger2) : (String) -> Unit {
    override fun invoke(message: String) {
        logger.logOnly(message)
    }
}
