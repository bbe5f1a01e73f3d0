/*
 * Shows a purchase screen with two lists, offers and payment methods, and connects them to a
 * PromotionContract view model. onSetupViews localizes the labels and builds both adapters.
 * onSetupBindings then gives the view model streams of adapter selections, button taps, timeout,
 * resume and dialog events. onBecomeActive subscribes to the view model's state to fill the
 * adapters, toggle the loading overlay and open alert dialogs. The adapters are the state these
 * methods share, and every subscription is added to disposeBag.
 */
package app.quarolin.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.SimpleItemAnimator

import app.coordinator.BaseFragment
import app.model.PurchaseOffer
import app.model.ErrorType
import app.domain.DeepLink
import app.extensions.createSubscriptionTo
import app.extensions.observeClicksDebounced
import app.extensions.setVisible
import app.promotion.state.PromotionContract
import app.rx.mapWith
import app.rx.subscribeTo
import offers.model.SelectableObject

import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.databinding.FragmentMelnezaPurchaseBinding
import my.com.fendavel.melneza.presentation.common.adapter.OfferAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.PaymentMethodAdapter

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever

class PurchaseFragment : BaseFragment<PromotionContract, FragmentMelnezaPurchaseBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These are nullable so onDestroyView can drop them. While they are null, the safe calls in
     * onBecomeActive skip each update.
     */
    private var offerAdapter: OfferAdapter? = null
    private var paymentMethodAdapter: PaymentMethodAdapter? = null

    override fun onBecomeActive() {
        viewModel?.state?.run {
            // Each emission replaces the adapter's items. If the adapter is null at that moment,
            // the list is discarded, not kept for later.
            subscribeTo(promotions) {
                offerAdapter?.updateItems(it)
            } createSubscriptionTo disposeBag
            subscribeTo(paymentOptions) {
                paymentMethodAdapter?.updateItems(it)
            } createSubscriptionTo disposeBag
            subscribeTo(processing) {
                // The overlay is shown while processing emits true and hidden when it emits false.
                binding.includeLoadingLayout.flLoadingOverlay.setVisible(it)
            } createSubscriptionTo disposeBag
            subscribeTo(total) {
                // Total and discount share this dialog path, so an emission from either one opens
                // an alert dialog with the emitted value.
                showAlertDialog(it)
            } createSubscriptionTo disposeBag
            subscribeTo(discount) {
                showAlertDialog(it)
            } createSubscriptionTo disposeBag
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMelnezaPurchaseBinding =
        FragmentMelnezaPurchaseBinding.inflate(inflater, container, false)

    override fun onSetupViews() {
        binding.run {
            tvPurchaseDurationTitle.text = localize("PAYMENT_PAGE_OFFER_OPTIONS")
            tvPurchasePaymentMethodTitle.text = localize("PAYMENT_PAGE_PAYMENT_METHOD")
            btnPurchasePay.text = localize("DETAIL_PAGE_BUTTON_BUY_TITLE")
            toolbar.tvToolbarTitle.text = localize("DETAIL_PAGE_TITLE_MELNEZA")
            offerAdapter = OfferAdapter(emptyList(), requireContext(), localizer, true)
            (rvPurchaseOffers.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rvPurchaseOffers.adapter = offerAdapter
            paymentMethodAdapter = PaymentMethodAdapter(emptyList(), requireContext())
            (rvPurchasePaymentMethod.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rvPurchasePaymentMethod.adapter = paymentMethodAdapter
        }
    }

    override fun onSetupBindings() {
        viewModel?.bindView(object : PromotionContract.PromotionUiState {
            // A timeout or a debounced toolbar back tap each produces one refresh event.
            override val refreshEvents: Observable<Unit> = merge(
                observeTimeout().mapWith { Unit },
                binding.toolbar.ibToolbarBack.observeClicksDebounced()
            )
            override val backEvents: Observable<Unit> =
                binding.btnPurchasePay.observeClicksDebounced()
            override val promotionItems: Observable<SelectableObject<PurchaseOffer>> =
                offerAdapter?.eventSource?.mapWith {
                    it.payload as SelectableObject<PurchaseOffer>
                } ?: observableOfNever()
            override val paymentMethods: Observable<SelectableObject<FeaturePayment.PaymentMethod>> =
                paymentMethodAdapter?.eventSource?.mapWith {
                    it.payload as SelectableObject<FeaturePayment.PaymentMethod>
                } ?: observableOfNever()

            override val retryEvents: Observable<Unit> = observeResumed()
            override val summary: Observable<ErrorType> = positiveClicks
            override val totalAmount: Observable<ErrorType> = neutralClicks
            override val discountAmount: Observable<ErrorType> = negativeClicks
            override val versionInfo: Observable<DeepLink> = rootState
        })?.createSubscriptionTo(disposeBag)
    }

    /**
     * The adapters were built with the fragment's context. Clearing them after
     * super.onDestroyView() keeps the fragment from holding them afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        offerAdapter = null
        paymentMethodAdapter = null
    }
}
