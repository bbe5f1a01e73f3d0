/*
 * Handles a created purchase in the non-direct path: it stores it as the pending purchase, lets
 * the view model process it with the user, then reports the payment to analytics and tracking.
 */
package app.promotion.state

import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.User

class PurchaseResultHandler constructor(private val viewModel: PurchaseViewModel, private val user: User) : (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
            // Stored before handlePurchaseResult runs; PurchaseSuccessHandler clears it once a
            // status arrives.
            viewModel.pendingPurchase = purchase
            viewModel.handlePurchaseResult(purchase,
                    user)
            val selectedOffer = viewModel.selectedOffer.value
            // discountedPrice wins unless it is null or blank, e.g. price "30" with
            // discountedPrice "24" gives "24", reported as 24.0; with no offer 0.0 is reported.
            val price =
                    if (selectedOffer?.discountedPrice.isNullOrBlank())
                        selectedOffer?.price
                    else selectedOffer?.discountedPrice

            viewModel.analyticsService.onPaymentSubmitted(
                    transactionType = TransactionType.PURCHASE,
                    packageType = viewModel.njoiDetail.type,
                    numberOfShows = selectedOffer?.quantity,
                    price = price?.toDouble() ?: 0.0,
                    paymentMethod = viewModel.selectedPaymentMethod.value?.copy(
                            title = viewModel.getSelectedPaymentMethodName()
                    ) ?: FeaturePayment.PaymentMethod(),
                    transactionId = purchase.transactionId,
                    templateName = viewModel.getDisplayTitle(),
                    templateCode = viewModel.njoiDetail.title,
                    isReturningUser = viewModel.isReturningUser
            )

            // trackPurchase receives the price string, which is null when no offer is selected.
            viewModel.trackPurchase(purchase.transactionId, price)

    }

}
