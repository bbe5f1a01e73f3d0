/*
 * Builds the promotion detail screen. It reads four positional parameters and creates a
 * PromotionDetailFragment, then resolves a DetailPageView under the "promotionDetailViewModel"
 * qualifier.
 */
package app.di.modules

import app.evleto.route.PromotionDetailFragment
import app.coordinator.ScreenFragment as BaseFragment
import app.detail.page.DetailPageView
import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PromotionDetailScreenFactory(
    detail: String
) : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(s: Scope, p: ParametersHolder): BaseFragment {
        // Parameters are read by position: page index, offer id, promotion id, then the
        // source-of-funds flag. They are forwarded to the view model in that same order.
        val packPageIndex: String = p.component1<String>()
        val offerId: String? = p.component2<String?>()
        val promotionId: String? = p.component3<String?>()
        val isSameSourceOfFunds: Boolean? = p.component4<Boolean?>()

        return PromotionDetailFragment().apply {
            viewModel = s.get<DetailPageView>(qualifier = KoinHelper.qualifier("promotionDetailViewModel")) {
                KoinHelper.parametersOf(
                    packPageIndex, offerId, promotionId, isSameSourceOfFunds
                )
            }
        }
    }

}
