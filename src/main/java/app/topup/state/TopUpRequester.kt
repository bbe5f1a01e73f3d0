/*
 * Builds the call that initiates a top-up from a (user, string) pair, adding the captured amount,
 * the presenter's redirectUrl, the payment reference and the literal "topup".
 */
package app.topup.state

import app.extensions.formatAmount
import kotlin.jvm.internal.Ref
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.User

class TopUpRequester(
    val `this$0`: WalletPresenter,
    val `$amount`: Ref.FloatRef,
    val `$paymentReference`: String,
) : Function1<Pair<User, String>, Observable<InitiateTopUp>> {
    override operator fun invoke(t: Pair<User, String>): Observable<InitiateTopUp> {
        // The amount goes through formatAmount and is parsed back to Float. A null result becomes
        // an empty observable, so nothing reaches downstream.
        return `this$0`.purchaseRepository.initiateTopUpWithDetails(t.component1(), `$amount`.element.formatAmount().toFloat(), `this$0`.redirectUrl, t.component2(), `$paymentReference`, "topup")?.notNull() ?: observableOfEmpty()
    }
}
