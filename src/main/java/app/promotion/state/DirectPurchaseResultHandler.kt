/*
 * Handles a successful direct top-up: it reports the payment to analytics, records the purchase,
 * then signals the screen to open the payment redirect.
 */
package app.promotion.state

import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp

class DirectPurchaseResultHandler constructor(private val viewModel: PurchaseViewModel) : (InitiateTopUp) -> Unit {
    override fun invoke(topup: InitiateTopUp) {
        val selectedOffer = viewModel.selectedOffer.value
        // A null or blank discountedPrice falls back to price, e.g. price "30" with
        // discountedPrice "" gives "30", reported as 30.0; with no selected offer 0.0 is reported.
        val price = if (
                selectedOffer?.discountedPrice.isNullOrBlank()
        ) selectedOffer?.price else selectedOffer?.discountedPrice

        viewModel.analyticsService.onPaymentSubmitted(
                transactionType = TransactionType.DIRECT,
                packageType = viewModel.njoiDetail.type,
                numberOfShows = selectedOffer?.quantity,
                price = price?.toDouble() ?: 0.0,
                paymentMethod = viewModel.selectedPaymentMethod.value?.copy(
                        title = viewModel.getSelectedPaymentMethodName()
                ) ?: FeaturePayment.PaymentMethod(),
                transactionId = topup.transactionId,
                templateName = viewModel.getDisplayTitle(),
                templateCode = viewModel.njoiDetail.title,
                isReturningUser = viewModel.isReturningUser
        )

        viewModel.trackPurchase(topup.transactionId, price)

        // Idle is emitted before DirectPurchaseInitiated, so observers see the reset ahead of the
        // redirect URL.
        viewModel.navigationEvents.onNext(
                PurchaseEvents.PurchaseEvent.Idle
        )
        viewModel.navigationEvents.onNext(
                PurchaseEvents.PurchaseEvent.DirectPurchaseInitiated(topup.redirectUrl)
        )
    }

}
