/*
 * Builds the bundle detail screen as a Koin factory. It reads four positional parameters and
 * creates an EvleToDetailFragment. It then resolves a DetailPageView under the
 * "bundleDetailViewModel" qualifier, forwarding the same four values in the same order.
 */
package app.di.modules

import app.evleto.route.EvleToDetailFragment
import app.coordinator.ScreenFragment as BaseFragment
import app.detail.page.DetailPageView
import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BundleDetailScreenFactory(
    detail: String
) : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        // Parameters are read by position. Callers must pass the page index, offer id, promotion
        // id and source-of-funds flag in exactly this order, and only the first is typed non-null.
        val packPageIndex: String = p.component1<String>()
        val offerId: String? = p.component2<String?>()
        val promotionId: String? = p.component3<String?>()
        val isSameSourceOfFunds: Boolean? = p.component4<Boolean?>()

        return EvleToDetailFragment().apply {
            viewModel = s.get<DetailPageView>(qualifier = KoinHelper.qualifier("bundleDetailViewModel")) {
                KoinHelper.parametersOf(
                    packPageIndex, offerId, promotionId, isSameSourceOfFunds
                )
            }
        }
    }

}
