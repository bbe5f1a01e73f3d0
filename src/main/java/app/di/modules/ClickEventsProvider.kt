package app.di.modules

import app.model.PaymentQueryParam
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Defers building the parameters until the dependency is actually resolved, wrapping mapper as the
 * only parameter.
 */
class ClickEventsProvider(private val mapper: PaymentQueryParam) : () -> DefinitionParameters {
    override fun invoke() = parametersOf(mapper)
}
