/*
 * Purchase lifecycle callbacks for start, for failure with a reason, and for success with a
 * transaction id. All three share the query and event parameters. Payment submission reports the
 * transaction's type, amount, price, method, currency, email and return URL.
 */
package app.quarolin.playback.transaction

import app.analytics2.PurchaseListener
import app.model.PaymentQueryParam
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam

interface TransactionListener : PurchaseListener {
    fun onPurchaseStarted(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam)
    fun onPurchaseFailed(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam, reason: String)
    /**
     * amount is nullable here while price is not.
     */
    fun onPaymentSubmitted(
        transactionType: TransactionType,
        transactionId: String,
        amount: Int?,
        price: Double,
        paymentMethod: FeaturePayment.PaymentMethod,
        currency: String,
        email: String,
        returnUrl: String,
        isRetry: Boolean
    )

    fun onPurchaseSucceeded(
        paymentQueryParam: PaymentQueryParam,
        transactionId: String,
        transactionEventParam: TransactionEventParam
    )
}
