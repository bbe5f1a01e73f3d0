/*
 * Routes a failed top-up into a dialog. Any error that is not a ContentException sends UNKNOWN to
 * the secondary dialog and stops. A ContentException is logged with debug info and then sends
 * MAINTENANCE or GENERIC to the primary dialog.
 */
package app.topup.state

import app.model.ContentException
import app.model.ErrorType

class TopUpErrorHandler(
    val `this$0`: WalletPresenter,
) : Function1<Throwable, Unit> {
    override operator fun invoke(t: Throwable) {
        // The early return means every line below handles only a ContentException.
        if (t !is ContentException) {
            `this$0`.secondaryDialog.onNext(ErrorType.UNKNOWN)
            return
        }
        val e: ContentException = t
        if (t is ContentException) {
            // Every branch, including else, makes the same logging call, so each code is logged
            // identically.
            when (t.code) {
                "AWS_DYNAMODB_PUT_FAILED" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "INVALID_BUCKET_ID" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "VALIDATION_ERROR" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "FAILED_TO_CREATE_TRANSACTION" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "DES_REQUEST_FAILED" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "DES_BALANCE_ENQUIRY_ERROR" -> `this$0`.loggerService.logException(e.withDebugInfo())
                "SCHEDULED_MAINTENANCE" -> `this$0`.loggerService.logException(e.withDebugInfo())
                else -> `this$0`.loggerService.logException(e.withDebugInfo())
            }
        }
        // For example, "SCHEDULED_MAINTENANCE" gives MAINTENANCE, while "VALIDATION_ERROR" or any
        // unlisted code gives GENERIC.
        val errorType = if (e.code == "SCHEDULED_MAINTENANCE") ErrorType.MAINTENANCE else ErrorType.GENERIC
        `this$0`.primaryDialog.onNext(errorType)
    }
}
