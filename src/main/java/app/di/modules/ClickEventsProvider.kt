/*
 * Wraps one PaymentQueryParam as Koin parameters, rebuilt on each call, when the payment view
 * model is resolved.
 */
package app.di.modules

import app.model.PaymentQueryParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ClickEventsProvider(private val mapper: PaymentQueryParam) : () -> ParametersHolder {
    override fun invoke() = parametersOf(mapper)
}
