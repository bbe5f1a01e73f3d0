/*
 * Zip combiner for UserPurchaseStatusFetcher. It pairs a non-null purchase status with its
 * optional transaction event, keeping both in that order.
 */
package app.payment.status.viewmodel

import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam

internal object PurchasePairer : Function2<PurchaseStatus, TransactionEventParam?, kotlin.Pair<PurchaseStatus, TransactionEventParam?>> {

    override operator fun invoke(
        t1: PurchaseStatus, t2: TransactionEventParam?
    ): kotlin.Pair<PurchaseStatus, TransactionEventParam?> {
        return Pair(t1, t2)
    }
}
