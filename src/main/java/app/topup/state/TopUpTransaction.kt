package app.topup.state

import app.quarolin.playback.transaction.TransactionListener
import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment

/**
 * A started top-up, reported as a submitted payment under its payment reference, which is its
 * transaction id.
 */
internal fun TransactionListener.logTransaction(
    transactionType: TransactionType,
    transactionId: String?,
    amount: Int?,
    price: Float,
    paymentMethod: FeaturePayment.PaymentMethod,
    paymentReference: String?,
    currency: String?,
    email: String?,
    isRetry: Boolean
) {
    onPaymentSubmitted(
        transactionType,
        transactionId ?: paymentReference.orEmpty(),
        amount,
        price.toDouble(),
        paymentMethod,
        currency.orEmpty(),
        email.orEmpty(),
        "",
        isRetry
    )
}
