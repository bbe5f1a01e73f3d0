/*
 * Error callback for purchase status polling: it logs content errors, clears loading and hands
 * every error to the view model.
 */
package app.promotion.state

import app.model.ContentException

class PollPurchaseErrorHandler constructor(private val viewModel: PurchaseViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val loggerService = viewModel.loggerService
        // PENDING_PURCHASE, the code PendingPurchaseError raises, is logged like every other code;
        // errors that are not content errors are not logged.
        if (error is ContentException) {
            when (error.code) {
                "TRANSACTION_DOESNT_BELONG_TO_SMC" -> loggerService.logException(error.withDebugInfo())
                "AWS_DYNAMODB_GET_FAILED" -> loggerService.logException(error.withDebugInfo())
                "PENDING_PURCHASE" -> loggerService.logException(error.withDebugInfo())
                "PURCHASE_TRANSACTION_NOT_FOUND" -> loggerService.logException(error.withDebugInfo())
                "UNCAUGHT" -> loggerService.logException(error.withDebugInfo())
                "SCHEDULED_MAINTENANCE" -> loggerService.logException(error.withDebugInfo())
                else -> loggerService.logException(error.withDebugInfo())
            }
        }
        // Loading is cleared before handleError, so the indicator is off when the error is
        // handled.
        viewModel.isLoading.onNext(false)
        viewModel.handleError(error)
    }

}
