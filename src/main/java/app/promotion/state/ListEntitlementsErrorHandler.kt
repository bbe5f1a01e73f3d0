/*
 * Error callback for entitlement listing: it logs any ContentException with debug info, stops the
 * loading indicator and forwards the error to the view model.
 */
package app.promotion.state

import app.model.ContentException

class ListEntitlementsErrorHandler constructor(private val viewModel: PurchaseViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val loggerService = viewModel.loggerService
        // Each code, listed or not, reaches the same logException call; a Throwable that is not a
        // ContentException is only forwarded.
        if (error is ContentException) {
            when (error.code) {
                "DES_INVALID_RESPONSE" -> loggerService.logException(error.withDebugInfo())
                "VALIDATION_ERROR" -> loggerService.logException(error.withDebugInfo())
                "INACTIVE_ACCOUNT" -> loggerService.logException(error.withDebugInfo())
                "DES_REQUEST_FAILED" -> loggerService.logException(error.withDebugInfo())
                "DES_ENTITLEMENT_TECHNICAL_ERROR" -> loggerService.logException(error.withDebugInfo())
                "INVALID_CUSTOMER" -> loggerService.logException(error.withDebugInfo())
                "FAILED_TO_FETCH_FILE" -> loggerService.logException(error.withDebugInfo())
                "SCHEDULED_MAINTENANCE" -> loggerService.logException(error.withDebugInfo())
                "INVALID_ACCOUNT" -> loggerService.logException(error.withDebugInfo())
                else -> loggerService.logException(error.withDebugInfo())
            }
        }
        // isLoading is set to false before handleError, so the indicator is already off when the
        // error is handled.
        viewModel.isLoading.onNext(false)
        viewModel.handleError(error)
    }

}
