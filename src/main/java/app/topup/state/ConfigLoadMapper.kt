/*
 * Turns a loaded Config into the top-up screen state: selectable preset amounts, selectable
 * payment methods, and the minimum-amount text, as one Triple. As a side effect it writes
 * minAmount and maxAmount onto the presenter, and the text below reads minAmount back from there.
 */
package app.topup.state

import app.extensions.formatAmount
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import offers.model.SelectableObject

class ConfigLoadMapper(
    val `this$0`: WalletPresenter,
) : Function1<Config, Triple<List<SelectableObject<FeatureTopUp.TopUpValue>>, List<SelectableObject<FeaturePayment.PaymentMethod>>, String>> {
    override operator fun invoke(it: Config): Triple<List<SelectableObject<FeatureTopUp.TopUpValue>>, List<SelectableObject<FeaturePayment.PaymentMethod>>, String> {
        val topUp = it.featureTopUp
        `this$0`.minAmount = topUp.minAmount
        `this$0`.maxAmount = topUp.maxAmount
        // the first entry of each list starts selected
        val topUpValues = topUp.values.mapIndexed { index, value -> SelectableObject(value, index == 0) }
        // Disabled methods and the method with id 4 are filtered out before indexing, so the
        // preselected method is the first one that survives the filter.
        val paymentMethods = it.featurePayment.methods
            .filter { method -> method.enabled && method.id != 4 }
            .mapIndexed { index, method -> SelectableObject(method, index == 0) }
        val builder = StringBuilder()
        builder.append(`this$0`.localizationService.getString("TOP_UP_MIN")).append(' ')
        // The result is the localized TOP_UP_MIN text, one space, currencyLabel, then the
        // formatted minimum. It must run after minAmount was assigned above.
        val minimumText = builder.append(`this$0`.currencyLabel).append(`this$0`.minAmount.formatAmount()).toString()
        return Triple(topUpValues, paymentMethods, minimumText)
    }
}
