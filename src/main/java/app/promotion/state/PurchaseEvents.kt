package app.promotion.state

import app.promotion.state.PromotionContract.PaymentNavAction

/**
 * The purchase outcomes under the names the purchase handlers emit them, each as the navigation it
 * leads to.
 */
object PurchaseEvents {
    object PurchaseEvent {
        /** The purchase screen has done its part and closes. */
        val Idle: PaymentNavAction = PaymentNavAction.CloseAction

        /**
         * The purchase was refused because the HD package comes first: the HD shout-out offers it
         * (the purchase sheet's coordinator shows it on RetryAction).
         */
        val Dismissed: PaymentNavAction = PaymentNavAction.RetryAction

        /** A direct purchase continues on the payment gateway's page. */
        fun DirectPurchaseInitiated(redirectUrl: String): PaymentNavAction =
            PaymentNavAction.NavigateToPaymentGateway(redirectUrl)

        /** A wallet purchase went through: its payment status page opens. */
        fun PurchaseSucceeded(transactionId: String): PaymentNavAction =
            PaymentNavAction.NavigateToPayment(transactionId)
    }
}
