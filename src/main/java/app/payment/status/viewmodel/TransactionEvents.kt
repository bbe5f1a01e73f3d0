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

/** A failed payment or purchase, with the status's reason or error code. */
internal fun TransactionListener.onPurchaseFailed(paymentQueryParam: PaymentQueryParam, reason: String?, event: TransactionEventParam?) {
    event?.let { onPurchaseFailed(paymentQueryParam, it, reason.orEmpty()) }
}

/** A succeeded payment or purchase, reported with its event's transaction id; a success has no reason to report. */
internal fun TransactionListener.onPurchaseSucceeded(paymentQueryParam: PaymentQueryParam, event: TransactionEventParam?, @Suppress("UNUSED_PARAMETER") reason: String?) {
    event?.let { onPurchaseSucceeded(paymentQueryParam, it.transactionId, it) }
}
