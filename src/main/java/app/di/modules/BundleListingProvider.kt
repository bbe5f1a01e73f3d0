package app.di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The bundle listing's only parameter is the offer id.
 */
class BundleListingProvider(
    owner: BundleListingFactory,
    scope: Scope,
    private val offerId: String
) : () -> ParametersHolder {
    override fun invoke() =
        parametersOf(offerId)
}
