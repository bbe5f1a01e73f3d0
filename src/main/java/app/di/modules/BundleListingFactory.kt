/*
 * Koin factory for the bundle listing screen. It takes the offer id as the first String parameter
 * and creates a HeaderViewModel. Its viewModel is the SwimLaneContract named
 * "bundleListingViewModel", resolved with a BundleListingProvider built from this factory, the
 * scope and that id.
 */
package app.di.modules

import app.home.swimlane2.SwimLaneContract
import app.coordinator.ScreenFragment as BaseFragment
import app.melneza.header.HeaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class BundleListingFactory(tag: String) : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): BaseFragment {
        val (offerId: String) = params
        return HeaderViewModel().apply {
            viewModel = scope.get<SwimLaneContract>(
                named("bundleListingViewModel"),
                BundleListingProvider(this@BundleListingFactory, scope, offerId)
            )
        }
    }
}
