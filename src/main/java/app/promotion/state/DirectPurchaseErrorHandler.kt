/*
 * Error callback of the direct top-up chain in EntitlementFeatureHandler: it logs content errors
 * and hands every error to the view model.
 */
package app.promotion.state

import app.model.ContentException

class DirectPurchaseErrorHandler constructor(private val viewModel: PurchaseViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val loggerService = viewModel.loggerService
        // Every branch makes the same call, so every ContentException is logged with debug info
        // whatever its code; other Throwables are not logged.
        if (error is ContentException) {
            when (error.code) {
                "AWS_DYNAMODB_PUT_FAILED" -> loggerService.logException(error.withDebugInfo())
                "INVALID_BUCKET_ID" -> loggerService.logException(error.withDebugInfo())
                "VALIDATION_ERROR" -> loggerService.logException(error.withDebugInfo())
                "FAILED_TO_CREATE_TRANSACTION" -> loggerService.logException(error.withDebugInfo())
                "DES_REQUEST_FAILED" -> loggerService.logException(error.withDebugInfo())
                "DES_BALANCE_ENQUIRY_ERROR" -> loggerService.logException(error.withDebugInfo())
                "SCHEDULED_MAINTENANCE" -> loggerService.logException(error.withDebugInfo())
                "DUPLICATE_PURCHASE" -> loggerService.logException(error.withDebugInfo())
                else -> loggerService.logException(error.withDebugInfo())
            }
        }
        // Loading is not reset here because the direct chain already hides it in doFinally.
        viewModel.handleError(error)
    }

}
