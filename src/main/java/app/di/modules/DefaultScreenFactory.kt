/*
 * Creates the AlraZoFragment screen and sets its viewModel to the HomeContract resolved from the
 * scope. This happens inside apply, so the fragment is returned with the view model already
 * assigned.
 */
package app.di.modules

import app.coordinator.ScreenFragment as BaseFragment
import app.home.entitlements.HomeContract
import app.alrazo.AlraZoFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultScreenFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        return AlraZoFragment().apply {
            viewModel = s.get<HomeContract>()
        }
    }

}
