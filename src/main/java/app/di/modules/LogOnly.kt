package app.di.modules

import app.quarolin.logging.Logger2

/**
 * Records the message in the log only, without reporting it as an error.
 */
fun Logger2.logOnly(message: String) {
    logMessage(message)
}
