/*
 * Handles a failed payment-status fetch. A ContentException is logged with debug info, then mapped
 * by its code to a dialog on primaryDialog. Any other throwable skips logging and emits
 * ErrorType.unknown on secondaryDialog.
 */
package app.payment.status.viewmodel

import app.model.ContentException
import app.model.ErrorType

internal class PaymentErrorHandler(
    private val viewModel: PaymentStatusViewModel
) : Function1<kotlin.Throwable, Unit> {

    override operator fun invoke(e: kotlin.Throwable) {
        if (e is ContentException) {
            // Every listed code and the else branch make the same logging call, so no code is
            // treated differently here.
            when (e.code) {
                "PAYMENT_TRANSACTION_NOT_FOUND" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                "SCHEDULED_MAINTENANCE" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                "AWS_DYNAMODB_GET_FAILED" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                "TRANSACTION_DOESNT_BELONG_TO_SMC" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                "APG_PAYMENT_STATUS_CHECK_FAILED" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                "UNCAUGHT" ->
                    viewModel.loggerService.logException(e.withDebugInfo())

                else ->
                    viewModel.loggerService.logException(e.withDebugInfo())
            }

            // For example, SCHEDULED_MAINTENANCE yields the maintenance dialog, while
            // PAYMENT_TRANSACTION_NOT_FOUND falls through to the generic one in dialogForStatus.
            viewModel.primaryDialog.onNext(
                viewModel.dialogForStatus(e.code)
            )

        } else {

            viewModel.secondaryDialog.onNext(
                ErrorType.unknown
            )

        }
    }
}
