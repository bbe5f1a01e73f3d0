/*
 * For a given user, fetches the purchase status of the query's transaction and creates a
 * transaction event for the same id. The two are zipped into the pair that fetchPurchaseStatus
 * consumes.
 */
package app.payment.status.viewmodel

import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

internal class UserPurchaseStatusFetcher(
    private val viewModel: PaymentStatusViewModel
) : Function1<User, Observable<kotlin.Pair<PurchaseStatus, TransactionEventParam?>>> {

    override operator fun invoke(
        user: User
    ): Observable<Pair<PurchaseStatus, TransactionEventParam?>> {
        // When getPurchaseStatus returns null, an empty observable takes its place, so zip emits
        // no pair. A null status item is dropped by notNull in the same way.
        return zip(
            viewModel.purchaseRepository.getPurchaseStatus(
                user, viewModel.paymentQueryParam.transactionId
            )?.notNull() ?: observableOfEmpty(),
            viewModel.purchaseRepository.createTransactionEvent(
                viewModel.paymentQueryParam.transactionId
            ),
            PurchasePairer
        )
    }
}
