package app.topup.state

import app.extensions.formatAmount
import kotlin.jvm.internal.Ref
import my.com.fendavel.melneza.core.data.entity.User

class TopUpRequester(
    val `this$0`: WalletPresenter,
    val `$amount`: Ref.ObjectRef<String>,
    val `$paymentReference`: String,
) : Function1<Pair<User, String>, Any> {
    override operator fun invoke(t: Pair<User, String>): Any {
        // The shared amount ref is read at call time, so the latest value is used; user and string
        // come from the pair.
        return `this$0`.purchaseRepository.initiateTopUpWithDetails(t.component1(), `$amount`.element.formatAmount().toFloat(), `this$0`.redirectUrl, t.component2(), `$paymentReference`, "topup")
    }
}
