/*
 * Final step for a failed login that threw a ContentException. It reports the exception's status
 * to analytics, logs its error details whatever the status is, then calls setUser on the logger.
 */
package app.landing2

import app.model.ContentException

class AuthErrorLogger(
        val mapper: AuthErrorMapper,
        val throwable: Throwable
)
: Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        // The cast holds because AuthErrorMapper creates this object only for a throwable that is
        // a ContentException.
        val exception = throwable as ContentException
        val logger = mapper.selectionHandler.viewModel.loggerService
        mapper.selectionHandler.viewModel.analyticsService.onSettingsError(exception.status)
        when (exception.status) {
            "BLOCKED_DEVICE",
            "BLOCKED_USER",
            "DES_ERROR_RESPONSE",
            "DES_INVALID_RESPONSE",
            "DES_REQUEST_FAILED",
            "INACTIVE_SMC",
            "INVALID_NJOI_CUSTOMER",
            "INVALID_SMC_NUMBER",
            "SCHEDULED_MAINTENANCE",
            "UNCAUGHT",
            "VALIDATION_ERROR" -> logger.logException(exception.errorDetails())
            else -> logger.logException(exception.errorDetails())        }

        logger.setUser("")
    }

}
