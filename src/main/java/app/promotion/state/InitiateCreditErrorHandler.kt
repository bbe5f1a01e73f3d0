/*
 * Error callback of the non-direct purchase chain in EntitlementFeatureHandler: it logs content
 * errors, clears loading and passes the error on to the view model.
 */
package app.promotion.state

import app.model.ContentException

class InitiateCreditErrorHandler constructor(private val viewModel: PurchaseViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val loggerService = viewModel.loggerService
        // All listed codes and the else branch make the same call, so every ContentException is
        // logged with debug info; other errors skip logging.
        if (error is ContentException) {
            when (error.code) {
                "AWS_DYNAMODB_PUT_FAILED" -> loggerService.logException(error.withDebugInfo())
                "AMDOCS_INVALID_RESPONSE" -> loggerService.logException(error.withDebugInfo())
                "INVALID_PURCHASE_CODE" -> loggerService.logException(error.withDebugInfo())
                "REQUIRES_MELNEZA_PURCHASE" -> loggerService.logException(error.withDebugInfo())
                "FAILED_TO_FETCH_FILE" -> loggerService.logException(error.withDebugInfo())
                "SCHEDULED_MAINTENANCE" -> loggerService.logException(error.withDebugInfo())
                "FAILED_TO_INITIATE_PURCHASE" -> loggerService.logException(error.withDebugInfo())
                "DUPLICATE_PURCHASE" -> loggerService.logException(error.withDebugInfo())
                "INSUFFICIENT_BALANCE" -> loggerService.logException(error.withDebugInfo())
                "AMDOCS_REQUEST_FAILED" -> loggerService.logException(error.withDebugInfo())
                else -> loggerService.logException(error.withDebugInfo())
            }
        }
        // Loading is cleared here because this chain has no doFinally to do it.
        viewModel.isLoading.onNext(false)
        viewModel.handleError(error)
    }

}
