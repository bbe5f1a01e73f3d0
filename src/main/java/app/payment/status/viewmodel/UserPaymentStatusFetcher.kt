/*
 * For a given user, fetches the payment status of the query's transaction and creates a
 * transaction event for the same id. The two are zipped into one pair that fetchPaymentStatus
 * passes to PaymentResultHandler.
 */
package app.payment.status.viewmodel

import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

internal class UserPaymentStatusFetcher(
    private val viewModel: PaymentStatusViewModel
) : Function1<User, Observable<kotlin.Pair<PaymentStatus, TransactionEventParam?>>> {

    override operator fun invoke(
        user: User
    ): Observable<kotlin.Pair<PaymentStatus, TransactionEventParam?>> {
        // notNull drops null statuses. zip pairs emissions by position, so a dropped status leaves
        // the event without a partner, and no pair is emitted for it.
        return zip(
            viewModel.purchaseRepository.getPaymentStatus(
                user, viewModel.paymentQueryParam.transactionId
            ).notNull(),
            viewModel.purchaseRepository.createTransactionEvent(
                viewModel.paymentQueryParam.transactionId
            ),
            PaymentStatusPairer
        )
    }
}
