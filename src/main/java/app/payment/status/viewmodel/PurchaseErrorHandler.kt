/*
 * Logs purchase errors and picks the dialog to show for them. A ContentException is logged with
 * debug info and then drives the primary dialog, chosen from its code. Any other throwable pushes
 * the unknown error type to the secondary dialog. Every code branch makes the same logging call,
 * so the code only affects the dialog.
 */
package app.payment.status.viewmodel

import app.model.ContentException
import app.model.ErrorType

class PurchaseErrorHandler(private val viewModel: PaymentStatusViewModel) :
  Function1<Throwable, Unit> {

  override fun invoke(error: Throwable) {
    if (error is ContentException) {
      when (error.code) {
        "PENDING_PURCHASE" -> viewModel.loggerService.logException(error.withDebugInfo())
        "SCHEDULED_MAINTENANCE" ->
          viewModel.loggerService.logException(error.withDebugInfo())
        "AWS_DYNAMODB_GET_FAILED" ->
          viewModel.loggerService.logException(error.withDebugInfo())
        "UNCAUGHT" -> viewModel.loggerService.logException(error.withDebugInfo())
        "TRANSACTION_DOESNT_BELONG_TO_SMC" ->
          viewModel.loggerService.logException(error.withDebugInfo())
        "PURCHASE_TRANSACTION_NOT_FOUND" ->
          viewModel.loggerService.logException(error.withDebugInfo())
        else -> viewModel.loggerService.logException(error.withDebugInfo())
      }
      viewModel.primaryDialog.onNext(viewModel.dialogForStatus(error.code))
    } else {
      // Non-content errors are not logged here.
      viewModel.secondaryDialog.onNext(ErrorType.unknown)
    }
  }
}
