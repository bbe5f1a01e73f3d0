/*
 * Turns a fetched payment status into analytics calls and one result dialog. It first stores the
 * status on the view model. It then picks the analytics event and the localized title and message
 * by transaction type (topup or direct) and status (pending, failed or success), filling
 * placeholders from paymentQueryParam. Next it removes the paired transaction event, if there is
 * one. Finally it emits the dialog on resultDialog with a localized OK button. It is the onNext
 * consumer of fetchPaymentStatus.
 */
package app.payment.status.viewmodel

import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import app.model.ErrorType
import com.badoo.reaktive.observable.subscribe

internal class PaymentResultHandler(
    private val viewModel: PaymentStatusViewModel
) : Function1<kotlin.Pair<PaymentStatus?, TransactionEventParam?>, Unit> {

    override operator fun invoke(paymentEvt: kotlin.Pair<PaymentStatus?, TransactionEventParam?>) {

        // The status must be stored before anything else: once it is non-null, the refreshStatus
        // filter stops further fetches, and a result-dialog confirm navigates instead of
        // refetching.
        viewModel.paymentStatus = paymentEvt.first

        val transactionEvent = paymentEvt.second
        // Both values are read through the status just stored, so a null first element gives null
        // type and status, and no branch below matches.
        val transactionStatus = viewModel.paymentStatus?.status
        val transactionType = viewModel.paymentStatus?.transactionType

        // For a type or status that is not matched below, both strings stay as initialized, and
        // the dialog is still emitted with them.
        var paymentResultTitle = ""
        var paymentResultMessage = ""

        // Matching is on exact strings; for any other type, no analytics call is made.
        when (transactionType) {
            "topup" -> when (transactionStatus) {
                "pending" -> {
                    viewModel.analyticsService.onPurchaseStarted(
                        viewModel.paymentQueryParam,
                        transactionEvent
                    )

                    paymentResultTitle = viewModel.localizationService.localize(
                        "TOP_UP_PENDING_TITLE"
                    )

                    // Worked example: with displayTransactionId T-42, the {{transactionId}}
                    // placeholder in the template becomes T-42. If the display id was blank, init
                    // has already copied transactionId into it.
                    paymentResultMessage = viewModel.localizationService
                        .localize("TOP_UP_PENDING_MESSAGE")
                        .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)

                }
                "failed" -> {
                    // failureReason is read with a safe call and passed on as a nullable value.
                    viewModel.analyticsService.onPurchaseFailed(
                        viewModel.paymentQueryParam,
                        viewModel.paymentStatus?.failureReason,
                        transactionEvent
                    )

                    paymentResultTitle = viewModel.localizationService.localize(
                        "TOP_UP_FAILED_TITLE"
                    )

                    paymentResultMessage = viewModel.localizationService
                        .localize("TOP_UP_FAILED_MESSAGE")
                        .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)
                }
                "success" -> {
                    viewModel.analyticsService.onPurchaseSucceeded(
                        viewModel.paymentQueryParam,
                        transactionEvent,
                        null
                    )

                    paymentResultTitle = viewModel.localizationService.localize(
                        "TOP_UP_SUCCESS_TITLE"
                    )

                    paymentResultMessage = viewModel.localizationService
                        .localize("TOP_UP_SUCCESS_MESSAGE")
                        .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)
                }
            }
            "direct" -> when (transactionStatus) {
                "pending" -> {
                    viewModel.analyticsService.onPurchaseStarted(
                        viewModel.paymentQueryParam,
                        transactionEvent
                    )

                    paymentResultTitle = viewModel.localizationService.localize(
                        "DIRECT_PENDING_TITLE"
                    )

                    paymentResultMessage = viewModel.localizationService
                        .localize("DIRECT_PENDING_MESSAGE")
                        .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)
                }
                "failed" -> {
                    viewModel.analyticsService.onPurchaseFailed(
                        viewModel.paymentQueryParam,
                        viewModel.paymentStatus?.failureReason,
                        transactionEvent
                    )

                    // For a direct failure, the wording depends on where the screen was opened.
                    // From a push notification, the purchase-failed title is used. Otherwise, the
                    // direct-failed title is used with the top-up message.
                    when {
                        viewModel.paymentQueryParam.isFromPushNotification -> {

                            paymentResultTitle = viewModel.localizationService.localize(
                                "PURCHASE_FAILED_TITLE"
                            )

                            // Only the reason purchase_error selects the direct purchase message.
                            // Every other value falls back to the generic purchase-failed message.
                            paymentResultMessage = when (viewModel.paymentQueryParam.directPurchaseFailedReason) {
                                "purchase_error" -> viewModel.localizationService
                                    .localize("DIRECT_FAILED_PURCHASE_MESSAGE")
                                    .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)

                                else -> viewModel.localizationService
                                    .localize("PURCHASE_FAILED_MESSAGE")
                                    .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)
                            }

                        }
                        else -> {

                            paymentResultTitle = viewModel.localizationService.localize(
                                "DIRECT_FAILED_TITLE"
                            )

                            paymentResultMessage = viewModel.localizationService
                                .localize("DIRECT_FAILED_TOPUP_MESSAGE")
                                .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)
                        }
                    }
                }
                "success" -> {
                    viewModel.analyticsService.onPurchaseSucceeded(
                        viewModel.paymentQueryParam,
                        transactionEvent,
                        null
                    )

                    when {
                        viewModel.paymentQueryParam.isFromPushNotification -> {

                            paymentResultTitle = viewModel.localizationService.localize(
                                "PURCHASE_SUCCESS_TITLE"
                            )

                            // Two placeholders are filled here. isEntitledRebate chooses the key:
                            // true selects PURCHASE_SUCCESS_WITH_BONUS_CREDIT_MESSAGE, and false
                            // selects PURCHASE_SUCCESS_MESSAGE. Both get contentTitle and the
                            // display transaction id.
                            paymentResultMessage = viewModel.localizationService
                                .localize(
                                    when {
                                        viewModel.paymentQueryParam.isEntitledRebate ->
                                            "PURCHASE_SUCCESS_WITH_BONUS_CREDIT_MESSAGE"
                                        else -> "PURCHASE_SUCCESS_MESSAGE"
                                    }
                                )
                                .replace("{{contentTitle}}", viewModel.paymentQueryParam.contentTitle)
                                .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)

                        }
                        else -> {

                            // A successful direct result that was not opened from a push
                            // notification uses the pending title and message keys.
                            paymentResultTitle = viewModel.localizationService.localize(
                                "DIRECT_PENDING_TITLE"
                            )

                            paymentResultMessage = viewModel.localizationService
                                .localize("DIRECT_PENDING_MESSAGE")
                                .replace("{{transactionId}}", viewModel.paymentQueryParam.displayTransactionId)

                        }
                    }
                }
            }
        }

        // The removal runs only when an event came paired with the status. It is subscribed
        // without callbacks, and its disposable is not added to eventSink.
        transactionEvent?.let {
            viewModel.purchaseRepository
                .removeTransactionEvent(it.transactionId)
                .subscribe()
        }

        // The dialog is emitted on every call, whether or not a branch matched. Confirming it
        // reaches resultDialogConfirmed, which reads the paymentStatus stored above to choose
        // navigation.
        viewModel.resultDialog.onNext(
            ErrorType.create(
                title = paymentResultTitle,
                message = paymentResultMessage,
                buttonTitle = viewModel.localizationService.localize(
                    "DIALOG_OK_CTA"
                )
            )
        )
    }
}
