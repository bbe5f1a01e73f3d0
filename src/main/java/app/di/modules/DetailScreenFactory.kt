/*
 * Builds the HomeContainerFragment for a deep link. The DeepLink passed as the first parameter is
 * forwarded to the DeeplinkContract lookup, and the resolved contract becomes the fragment's
 * viewModel.
 */
package app.di.modules

import app.coordinator.ScreenFragment as BaseFragment
import app.deeplink.presenter.DeeplinkContract
import app.di.dsl.KoinHelper
import app.domain.DeepLink
import app.home.coordinator.HomeContainerFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailScreenFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        // The first positional parameter must be a DeepLink, because its type comes from this
        // declaration.
        val deepLink: DeepLink = p.component1()
        return HomeContainerFragment().apply {
            viewModel = s.get<DeeplinkContract> {
                KoinHelper.parametersOf(
                    deepLink
                )
            }
        }
    }

}
