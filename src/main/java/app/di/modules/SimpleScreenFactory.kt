/*
 * Creates the MelneZaShoutOutFragment and assigns its viewModel from the scope. ShoutOutViewModel
 * is only an import alias, so the lookup is for app.business.viewmodel.shoutout.ShoutoutViewModel.
 */
package app.di.modules

import app.coordinator.ScreenFragment as BaseFragment
import app.melneza.shoutout.MelneZaShoutOutFragment
import app.business.viewmodel.shoutout.ShoutoutViewModel as ShoutOutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleScreenFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        return MelneZaShoutOutFragment().apply {
            viewModel = s.get<ShoutOutViewModel>()
        }
    }

}
