/*
 * Zip combiner for UserPaymentStatusFetcher. It pairs a non-null payment status with its optional
 * transaction event, keeping both in that order.
 */
package app.payment.status.viewmodel

import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam

internal object PaymentStatusPairer : Function2<PaymentStatus, TransactionEventParam?, kotlin.Pair<PaymentStatus, TransactionEventParam?>> {

    override operator fun invoke(
        t1: PaymentStatus, t2: TransactionEventParam?
    ): kotlin.Pair<PaymentStatus, TransactionEventParam?> {
        return Pair(t1, t2)
    }
}
