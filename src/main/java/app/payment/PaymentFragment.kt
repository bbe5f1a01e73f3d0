/*
 * Shows the purchase view model's dialogs and toggles a loading overlay, and reports resume and
 * dialog button clicks back to that view model. onBecomeActive subscribes to the four dialog
 * streams and onSetupBindings supplies the event streams. Every subscription goes into disposeBag.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coordinator.BaseFragment
import app.model.ErrorType
import app.payment.status.viewmodel.PurchaseViewModel
import app.ui.binding2.FragmentPaymentBinding
import app.util.PluginHelper
import extensions.subscribeBy
import com.badoo.reaktive.observable.Observable

class PaymentFragment : BaseFragment<PurchaseViewModel, FragmentPaymentBinding>() {
    
    private val purchaseViewModel: PurchaseViewModel? get() = viewModel as PurchaseViewModel?
    
    override fun onBecomeActive() {
        // Failure, success and pending dialogs all go through the same showAlertDialog.
        purchaseViewModel?.dialogs?.run {
            PluginHelper.addTo(
                failureDialogs.subscribeBy(onNext = ::showAlertDialog),
                disposeBag
            )
            PluginHelper.addTo(
                successDialogs.subscribeBy(onNext = ::showAlertDialog),
                disposeBag
            )
            // The emitted boolean sets the overlay's visibility directly; binding!! throws if the
            // view is already gone.
            PluginHelper.addTo(
                rebateEntitled.subscribeBy(onNext = {
                    // Shows or hides the loading overlay
                    PluginHelper.setVisible(
                        (binding!! as FragmentPaymentBinding).includeLoadingOverlay.flLoadingOverlay,
                        it
                    )
                }),
                disposeBag
            )
            PluginHelper.addTo(
                pendingDialogs.subscribeBy(onNext = ::showAlertDialog),
                disposeBag
            )
        }
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPaymentBinding.inflate(
        inflater,
        container,
        false
    )
    
    override fun onSetupBindings() {
        // The disposable returned by handleEvent is added to disposeBag only when the view model
        // is present.
        purchaseViewModel
            ?.handleEvent(object : PurchaseViewModel.ViewEvent {
                override val resumed: Observable<Unit> = observeResumed()
                
                // The positive and negative click streams each carry an ErrorType to the view
                // model.
                override val positive: Observable<ErrorType> = positiveClicks
                
                override val negative: Observable<ErrorType> = negativeClicks
                
            })
            ?.let { PluginHelper.addTo(it, disposeBag) }
    }
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
}
