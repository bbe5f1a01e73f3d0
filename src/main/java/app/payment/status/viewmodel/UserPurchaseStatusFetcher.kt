package app.payment.status.viewmodel

import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

internal class UserPurchaseStatusFetcher(
    private val viewModel: PaymentStatusViewModel
) : kotlin.jvm.functions.Function1<User, Observable<kotlin.Pair<PurchaseStatus, TransactionEventParam?>>> {

    override operator fun invoke(
        user: User
    ): Observable<Pair<PurchaseStatus, TransactionEventParam?>> {
        // Keyed by transactionId like the payment lookup, so displayTransactionId is never sent.
        return zip(
            viewModel.purchaseRepository.getPurchaseStatus(
                user, viewModel.paymentQueryParam.transactionId
            ),
            viewModel.purchaseRepository.createTransactionEvent(
                viewModel.paymentQueryParam.transactionId
            ),
            PurchasePairer
        )
    }
}
