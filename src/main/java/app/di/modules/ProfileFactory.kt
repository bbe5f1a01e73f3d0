/*
 * Builds the about-us fragment and injects an AboutUsContract resolved from the scope. Call
 * parameters are ignored, so every call produces the same setup.
 */
package app.di.modules

import d.a.a.a.b.a.aboutus.AboutUsContract
import app.aboutus.AboutUsFragment
import app.coordinator.ScreenFragment as BaseFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): BaseFragment =
        AboutUsFragment().apply {
            viewModel = scope.get<AboutUsContract>()
        }
}
