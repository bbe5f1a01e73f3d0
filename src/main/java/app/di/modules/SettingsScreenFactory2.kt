/*
 * Creates HomeFragment and sets its viewModel to the PromotionProcessContract resolved from the
 * scope before returning it.
 */
package app.di.modules

import app.coordinator.ScreenFragment as BaseFragment
import app.home.HomeFragment
import app.home.swimlane.PromotionProcessContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsScreenFactory2 : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        return HomeFragment().apply {
            viewModel = s.get<PromotionProcessContract>()
        }
    }

}
