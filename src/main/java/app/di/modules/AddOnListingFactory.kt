/*
 * Koin factory that builds the payment screen. It reads a PaymentQueryParam from the first call
 * parameter and gives the new PaymentFragment an unqualified PurchaseViewModel, passing that value
 * on through ClickEventsProvider.
 */
package app.di.modules

import app.model.PaymentQueryParam
import app.payment.status.viewmodel.PurchaseViewModel as PaymentViewModel
import app.coordinator.ScreenFragment as BaseFragment
import app.payment.PaymentFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddOnListingFactory : (Scope, ParametersHolder) -> BaseFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): BaseFragment {
        val (contentId: PaymentQueryParam) = params
        return PaymentFragment().apply {
            viewModel = scope.get<PaymentViewModel>(null, ClickEventsProvider(contentId))
        }
    }
}
