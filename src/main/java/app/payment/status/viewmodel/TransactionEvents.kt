package app.payment.status.viewmodel

import app.model.PaymentQueryParam
import app.quarolin.playback.transaction.TransactionListener
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam

/**
 * The status page reports a transaction only once its event has been built; a missing reason or
 * error code is reported as empty.
 */

internal fun TransactionListener.onPurchaseStarted(paymentQueryParam: PaymentQueryParam, event: TransactionEventParam?) {
    event?.let { onPurchaseStarted(paymentQueryParam, it) }
}

internal fun TransactionListener.onPurchaseFailed(paymentQueryParam: PaymentQueryParam, event: TransactionEventParam?, reason: String?) {
    event?.let { onPurchaseFailed(paymentQueryParam, it, reason.orEmpty()) }
}

internal fun TransactionListener.onPurchaseSucceeded(paymentQueryParam: PaymentQueryParam, transactionId: String?, event: TransactionEventParam?) {
    event?.let { onPurchaseSucceeded(paymentQueryParam, transactionId.orEmpty(), it) }
}
