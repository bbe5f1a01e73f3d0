/*
 * Defines the purchase-screen contract: bindView takes the view's event and selection streams and
 * returns a Disposable, navigationEvents emits PaymentNavAction steps, and uiState carries the
 * streams the view renders. state and uiState are one value unless an implementation overrides
 * state.
 */
package app.promotion.state

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.ErrorType
import app.model.PurchaseOffer
import com.badoo.reaktive.disposable.Disposable
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import offers.model.SelectableObject
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfEmpty

interface PromotionContract : ViewModelMarker {
    /**
     * Defaults to uiState, so an implementation only needs to supply uiState.
     */
    val state: PromotionStateFlows
        get() = uiState

    /** The streams the view renders; state is its other name. */
    val uiState: PromotionStateFlows

    fun bindView(uiState: PromotionUiState): Disposable
    fun navigationEvents(): Observable<PaymentNavAction>

    sealed class PaymentNavAction {
        object CloseAction : PaymentNavAction()
        // NavigateToPayment and NavigateToPaymentGateway are data classes, so two instances with
        // the same string are equal.
        data class NavigateToPayment(val transactionId: String) : PaymentNavAction()
        data class NavigateToPaymentGateway(val apgUrl: String) : PaymentNavAction()
        object DismissAction : PaymentNavAction()
        object RetryAction : PaymentNavAction()

        // Dismissed is the same DismissAction object, so an equality or is check against either
        // one matches.
        companion object {
            /** The purchase was refused: close it and open the redirect page. */
            val Dismissed: PaymentNavAction = DismissAction
        }
    }

    interface PromotionStateFlows {
        val processing: Observable<Boolean>
        val total: Observable<ErrorType>
        val discount: Observable<ErrorType>
        val promotions: Observable<List<SelectableObject<PurchaseOffer>>>
        val paymentOptions: Observable<List<SelectableObject<FeaturePayment.PaymentMethod>>>

        /** Whether the pay button can be pressed; nothing by default. */
        val buttonEnabled: Observable<Boolean>
            get() = observableOfEmpty()
    }

    /**
     * The inputs handed to bindView, one stream per view event or selection.
     */
    interface PromotionUiState {
        val refreshEvents: Observable<Unit>
        val backEvents: Observable<Unit>
        val retryEvents: Observable<Unit>
        val promotionItems: Observable<SelectableObject<PurchaseOffer>>
        val paymentMethods: Observable<SelectableObject<FeaturePayment.PaymentMethod>>
        val summary: Observable<ErrorType>
        val totalAmount: Observable<ErrorType>
        val discountAmount: Observable<ErrorType>
        val versionInfo: Observable<DeepLink>
    }

}
