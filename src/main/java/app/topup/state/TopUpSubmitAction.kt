/*
 * Handles a successful top-up initiation. It stores the transaction id as the presenter's
 * paymentReference, logs an analytics transaction, and sends a transaction event stamped with the
 * current UTC time. It then emits OpenApg so the page opens the returned gateway URL.
 */
package app.topup.state

import app.extensions.formatAmount
import app.quarolin.playback.transaction.TransactionType
import java.time.Clock
import java.time.Instant
import kotlin.jvm.internal.Ref
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import com.badoo.reaktive.observable.subscribe

class TopUpSubmitAction(
    val `this$0`: WalletPresenter,
    val `$amount`: Ref.FloatRef,
    val `$paymentMethod`: FeaturePayment.PaymentMethod,
) : Function1<InitiateTopUp, Unit> {
    override operator fun invoke(t: InitiateTopUp) {
        // Assigned first because logTransaction on the next line reads paymentReference back from
        // the presenter.
        `this$0`.paymentReference = t.transactionId
        `this$0`.analyticsService.logTransaction(TransactionType.TOP_UP, null, null, `$amount`.element, `$paymentMethod`, `this$0`.paymentReference, null, null, false)
        val now = Clock.systemUTC().instant()
        // epoch millis, clamped to the Long range when the instant is out of range
        val timestamp = try {
            now.toEpochMilli()
        } catch (e: ArithmeticException) {
            if (now.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
        // subscribe() only starts the logging call, so the navigation below is emitted without
        // waiting for it to finish.
        `this$0`.purchaseRepository.logTransactionEvent(TransactionEventParam(t.transactionId, `$paymentMethod`.title, `$amount`.element.formatAmount().toDouble(), null, null, timestamp)).subscribe()
        `this$0`.navigationEvents.onNext(TopUpViewModel.Action.OpenApg(t.apgUrl))
    }
}
