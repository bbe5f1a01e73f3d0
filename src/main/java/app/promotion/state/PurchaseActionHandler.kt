/*
 * Handles an ErrorType from the view, and the constructor's kind picks one of three reactions on
 * the shared PurchaseViewModel. Kinds 0 and 1 branch on whether the title is the
 * insufficient-balance title that handleError sets. They then resume polling, reload the user, or
 * push navigation actions. Kind 2 always closes. The handler reads and writes the view model's
 * pendingPurchase and navigationEvents, so it must be built with the same instance that bound the
 * view. Any kind other than 0, 1 or 2 does nothing.
 */
package app.promotion.state

import app.model.ErrorType

class PurchaseActionHandler(
    private val kind: Int,
    private val viewModel: PurchaseViewModel
) : (ErrorType) -> Unit {
    override fun invoke(error: ErrorType) {
        when (kind) {
            0 -> {
                // This title string is the one handleError gives its insufficient-balance alert,
                // so only that alert reaches the else branch.
                if (error.title != "PURCHASE_INSUFFICIENT_BALANCE_TITLE") {
                    viewModel.pendingPurchase?.let { purchase ->
                        viewModel.isLoading.onNext(true)
                        viewModel.purchaseStatus(purchase, viewModel.user)
                    } ?: run {
                        // forceRefresh is false only for payment method id 4. With no selection
                        // the id is null, so the value is true.
                        val isEnabled = viewModel.selectedPaymentMethod.value?.id != 4
                        viewModel.loadUser(isEnabled)
                    }
                } else {
                    // An melneza item is only dismissed. Other content is also closed.
                    if (viewModel.njoiDetailObject.type != "melneza") {
                        viewModel.navigationEvents.onNext(PromotionContract.PaymentNavAction.CloseAction)
                    }

                    // For non-melneza content, subscribers receive CloseAction and then Dismissed,
                    // in that order.
                    viewModel.navigationEvents.onNext(PromotionContract.PaymentNavAction.Dismissed)
                }
            }

            2 -> {
                viewModel.navigationEvents.onNext(PromotionContract.PaymentNavAction.CloseAction)
            }

            1 -> {
                if (error.title != "PURCHASE_INSUFFICIENT_BALANCE_TITLE") {
                    // Clearing pendingPurchase means a later kind-0 event reloads the user instead
                    // of polling this purchase.
                    viewModel.pendingPurchase = null
                    viewModel.navigationEvents.onNext(PromotionContract.PaymentNavAction.CloseAction)
                } else {
                    // A non-empty actionLabel reloads the user with forceRefresh true. An empty
                    // one only closes.
                    if (error.actionLabel.isNotEmpty()) {
                        viewModel.loadUser(true)
                    } else {
                        viewModel.navigationEvents.onNext(PromotionContract.PaymentNavAction.CloseAction)
                    }
                }
            }
        }
    }
}
