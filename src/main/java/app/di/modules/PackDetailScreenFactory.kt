/*
 * Builds the pack detail screen. It reads five positional parameters and creates an
 * EvleToDetailFragment2, then resolves a DetailPageView under the "packDetailViewModel" qualifier
 * with those values forwarded in order.
 */
package app.di.modules

import app.evleto.route.EvleToDetailFragment2
import app.coordinator.ScreenFragment as BaseFragment
import app.detail.page.DetailPageView
import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PackDetailScreenFactory(
    detail: String
) : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        val packPageIndex: String = p.component1<String>()
        val offerId: String? = p.component2<String?>()
        val promotionId: String? = p.component3<String?>()
        val isSameSourceOfFunds: Boolean? = p.component4<Boolean?>()
        // Unlike the bundle and promotion factories, this one reads a fifth, non-null Boolean and
        // forwards it, so callers must pass five values here.
        val isPrimary: Boolean = p.component5<Boolean>()

        return EvleToDetailFragment2().apply {
            viewModel = s.get<DetailPageView>(qualifier = KoinHelper.qualifier("packDetailViewModel")) {
                KoinHelper.parametersOf(
                    packPageIndex, offerId, promotionId, isSameSourceOfFunds, isPrimary
                )
            }
        }
    }

}
