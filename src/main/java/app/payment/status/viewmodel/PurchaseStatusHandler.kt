/*
 * Handles a fetched purchase status paired with an optional transaction event. It stores the
 * status on the view model and reports analytics. It then either dismisses the page for "init" or
 * pushes a localized success or failure dialog to resultDialog. A null or unrecognized status
 * produces no analytics and no dialog. Afterwards any event that is present is removed from the
 * repository.
 */
package app.payment.status.viewmodel

import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import com.badoo.reaktive.observable.subscribe

class PurchaseStatusHandler(private val viewModel: PaymentStatusViewModel) :
  Function1<Pair<PurchaseStatus?, TransactionEventParam?>, Unit> {

  override fun invoke(status: Pair<PurchaseStatus?, TransactionEventParam?>) {
    val (purchaseStatus, event) = status

    // The status is stored before the switch because the branches below read it back from the view
    // model rather than from the local value.
    viewModel.purchaseStatus = purchaseStatus
    when (viewModel.purchaseStatus?.status) {
      "init" -> {
        viewModel.analyticsService.onPurchaseStarted(viewModel.paymentQuery, event)
        viewModel.navigationEvents.onNext(PurchaseViewModel.PurchaseNavigation.Dismiss)
      }
      "success" -> {
        viewModel.analyticsService.onPurchaseSucceeded(
          viewModel.paymentQuery,
          event,
          purchaseStatus?.reason
        )
        // A null status or a null flag counts as no bonus, which selects the plain success
        // message.
        val hasBonusCredit: Boolean = purchaseStatus?.hasBonusCredit ?: false
        val successContent =
          if (hasBonusCredit) "PURCHASE_SUCCESS_WITH_BONUS_CREDIT_MESSAGE"
          else
            "PURCHASE_SUCCESS_MESSAGE"
        // The placeholders are filled from the status and the query, and a missing content title
        // becomes empty text; replace leaves the text unchanged if a placeholder is absent.
        viewModel.resultDialog.onNext(
          ErrorType.dialog(
            viewModel.localizationService.localize("PURCHASE_SUCCESS_TITLE"),
            viewModel.localizationService
              .localize(successContent)
              .replace("{{contentTitle}}", viewModel.purchaseStatus?.contentTitle ?: "")
              .replace("{{transactionId}}", viewModel.paymentQuery.displayTransactionId),
            viewModel.localizationService.localize("DIALOG_OK_CTA")
          )
        )
      }
      "failed" -> {
        viewModel.analyticsService.onPurchaseFailed(
          viewModel.paymentQuery,
          viewModel.purchaseStatus?.errorCode,
          event
        )
        val failedContent =
          when {
            // Branch order matters: an errorCode of "PENDING_ORDER_EXISTS" wins even for a direct
            // purchase opened from a push notification.
            viewModel.purchaseStatus?.errorCode == "PENDING_ORDER_EXISTS" ->
              viewModel
                .localizationService
                .localize("PURCHASE_PENDING_ORDER_EXISTS_MESSAGE")
                .replace(
                  "{{transactionId}}",
                  viewModel.paymentQuery.displayTransactionId
                )
            // All three query conditions must hold; for example, a direct purchase from a push
            // with any other failed reason falls through to the generic failure message.
            viewModel.paymentQuery.isFromPushNotification &&
              viewModel.paymentQuery.transactionType ==
              "direct" &&
              viewModel.paymentQuery.directPurchaseFailedReason ==
              "purchase_error" ->
              viewModel
                .localizationService
                .localize("DIRECT_FAILED_PURCHASE_MESSAGE")
                .replace(
                  "{{transactionId}}",
                  viewModel.paymentQuery.displayTransactionId
                )
            else ->
              viewModel
                .localizationService
                .localize("PURCHASE_FAILED_MESSAGE")
                .replace(
                  "{{transactionId}}",
                  viewModel.paymentQuery.displayTransactionId
                )
          }
        viewModel.resultDialog.onNext(
          ErrorType.dialog(
            viewModel.localizationService.localize("PURCHASE_FAILED_TITLE"),
            failedContent,
            viewModel.localizationService.localize("DIALOG_OK_CTA")
          )
        )
      }
    }
    // Runs for every status, including unmatched ones, whenever an event is present. The removal
    // is not observed here.
    event?.let {
      viewModel.purchaseRepository.removeTransactionEvent(it.transactionId).subscribe()
    }
  }
}
