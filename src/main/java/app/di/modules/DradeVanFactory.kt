/*
 * Koin factory for the DradeVan screen. The parameters must hold a String promotion id followed by
 * a possibly null EntitledPromotion, in that order. Both values reach the view model's own
 * definition through PackProvider, which wraps them again as parameters each time Koin asks for
 * them.
 */
package app.di.modules

import app.model.EntitledPromotion
import app.home.swimlane2.SwimLaneContract
import app.coordinator.ScreenFragment as BaseFragment
import app.dradevan.swimlane.DradeVanFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The fragment's viewModel is the SwimLaneContract registered as "dradeVanViewModel".
 */
class DradeVanFactory(tag: String) : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): BaseFragment {
        val (promotionId: String, pack: EntitledPromotion?) = params
        return DradeVanFragment().apply {
            viewModel = scope.get<SwimLaneContract>(
                named("dradeVanViewModel"),
                PackProvider(this@DradeVanFactory, scope, promotionId, pack)
            )
        }
    }
}
