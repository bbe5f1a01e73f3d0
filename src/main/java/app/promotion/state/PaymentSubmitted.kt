package app.promotion.state

import app.quarolin.playback.transaction.TransactionListener
import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment

/**
 * A submitted purchase as the purchase page describes it, reported as a submitted payment: its
 * transaction, the number of items, the price and the method. A returning user's purchase counts
 * as a retry.
 */
internal fun TransactionListener.onPaymentSubmitted(
    transactionType: TransactionType,
    packageType: String,
    numberOfShows: Int?,
    price: Double,
    paymentMethod: FeaturePayment.PaymentMethod,
    transactionId: String,
    templateName: String,
    templateCode: String,
    isReturningUser: Boolean
) {
    onPaymentSubmitted(transactionType, transactionId, numberOfShows, price, paymentMethod, "", "", "", isReturningUser)
}
