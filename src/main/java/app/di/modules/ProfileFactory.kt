package app.di.modules

import d.a.a.a.b.a.aboutus.AboutUsContract
import app.aboutus.AboutUsFragment
import app.coordinator.BaseFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileFactory : (Scope, DefinitionParameters) -> BaseFragment {
    /**
     * Ignores params; the view model is the unqualified AboutUsContract from the scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseFragment =
        AboutUsFragment().apply {
            viewModel = scope.get<AboutUsContract>()
        }
}
