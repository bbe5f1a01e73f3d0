/*
 * Builds SettingsFragment and assigns its viewModel from the scope. TopUpView is only an import
 * alias, so the lookup is for app.viewmodel.SettingsViewModel.
 */
package app.di.modules

import app.coordinator.ScreenFragment as BaseFragment
import app.settings.debug.SettingsFragment
import app.viewmodel.SettingsViewModel as TopUpView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterScreenFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        return SettingsFragment().apply {
            viewModel = s.get<TopUpView>()
        }
    }

}
