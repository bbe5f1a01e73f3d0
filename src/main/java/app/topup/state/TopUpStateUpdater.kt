/*
 * Publishes the Triple built by ConfigLoadMapper into three presenter subjects, in order: values,
 * methods and minimum text, then signals closeEvents.
 */
package app.topup.state

import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import offers.model.SelectableObject

class TopUpStateUpdater(
    val `this$0`: WalletPresenter,
) : Function1<Triple<List<SelectableObject<FeatureTopUp.TopUpValue>>, List<SelectableObject<FeaturePayment.PaymentMethod>>, String>, Unit> {
    override operator fun invoke(state: Triple<List<SelectableObject<FeatureTopUp.TopUpValue>>, List<SelectableObject<FeaturePayment.PaymentMethod>>, String>) {
        `this$0`.topUpValues.onNext(state.component1())
        `this$0`.paymentMethods.onNext(state.component2())
        `this$0`.amountInput.onNext(state.component3())
        // Emitted last, after all three state subjects already hold their new values.
        `this$0`.closeEvents.onNext(Unit)
    }
}
