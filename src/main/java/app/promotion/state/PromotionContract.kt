package app.promotion.state

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.ErrorType
import app.model.PurchaseOffer
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import offers.model.SelectableObject
import r.c.a.d.k0

internal interface PromotionContract : ViewModelMarker {
    val state: PromotionStateFlows

    fun bindView(uiState: PromotionUiState): r.c.a.c.b
    fun navigationEvents(): k0<PaymentNavAction>

    /**
     * Navigation actions. NavigateToPayment carries a transaction id and NavigateToPaymentGateway
     * carries a URL. The other actions carry no data.
     */
    sealed class PaymentNavAction {
        object CloseAction : PaymentNavAction()
        data class NavigateToPayment(val transactionId: String) : PaymentNavAction()
        data class NavigateToPaymentGateway(val apgUrl: String) : PaymentNavAction()
        object DismissAction : PaymentNavAction()
        object RetryAction : PaymentNavAction()
    }

    /**
     * Streams the view model exposes to the view.
     */
    interface PromotionStateFlows {
        val processing: k0<Boolean>
        val total: k0<ErrorType>
        val discount: k0<ErrorType>
        val promotions: k0<List<SelectableObject<PurchaseOffer>>>
        val paymentOptions: k0<List<SelectableObject<FeaturePayment.PaymentMethod>>>
    }

    /**
     * Inputs the view supplies through bindView.
     */
    interface PromotionUiState {
        val refreshEvents: k0<Unit>
        val backEvents: k0<Unit>
        val retryEvents: k0<Unit>
        val promotionItems: k0<SelectableObject<PurchaseOffer>>
        val paymentMethods: k0<SelectableObject<FeaturePayment.PaymentMethod>>
        val summary: k0<ErrorType>
        val totalAmount: k0<ErrorType>
        val discountAmount: k0<ErrorType>
        val versionInfo: k0<DeepLink>
    }

}
