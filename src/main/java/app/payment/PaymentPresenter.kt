/*
 * Creates the payment screen and turns its view model's navigation into actions. createCoordinator
 * gets PaymentFragment from Koin with the query parameter, shows it, and subscribes to navigation:
 * OpenDeeplink opens the URL and Dismiss signals outputRelay, then dismisses the fragment. The
 * returned DataSource exposes the same navigation stream as items and the dismiss signal as
 * events.
 */
package app.payment

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.model.PaymentQueryParam
import app.payment.status.viewmodel.PurchaseViewModel
import com.badoo.reaktive.subject.publish.PublishSubject
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import extensions.subscribeBy
import app.util.PluginHelper
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import com.badoo.reaktive.observable.Observable

class PaymentPresenter(
    private val paymentQueryParam: PaymentQueryParam,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) :
    BaseCoordinator<PurchaseViewModel.PurchaseNavigation>(
        componentCallbacks,
        navigationManager,
        coordinatorManager
    ) {
    
    private val outputRelay: PublishSubject<Unit> = PublishSubject<Unit>()
    
    private var fragment: PaymentFragment? = null
    
    override fun createCoordinator(): DataSource<PurchaseViewModel.PurchaseNavigation> {
        // parametersOf hands paymentQueryParam to the Koin definition that builds the fragment.
        val fragment = componentCallbacks.get<PaymentFragment>(parameters = { parametersOf(paymentQueryParam) })
        this.fragment = fragment
        showView(fragment)
        
        // requireNotNull throws IllegalArgumentException if the fragment has no view model yet.
        PluginHelper.addTo(
            (requireNotNull(fragment.viewModel) as PurchaseViewModel)
                .navigation
                .subscribeBy(true, onError = ::handleOnError, onNext = {
                    when (it) {
                        is PurchaseViewModel.PurchaseNavigation.OpenDeeplink -> openUrl(it.deeplinkUrl)
                        is PurchaseViewModel.PurchaseNavigation.Dismiss -> {
                            // Subscribers to events hear of the dismissal before the fragment is
                            // removed.
                            outputRelay.onNext(Unit)
                            val paymentFragment = this.fragment
                            // The field is cleared before dismissing, so a second Dismiss finds
                            // null and dismisses nothing.
                            this.fragment = null
                            if (paymentFragment != null) navigationManager.dismiss(paymentFragment)
                        }
                    }
                }),
            disposeBag
        )
        
        // Inside this object, fragment is the local val, so items still reaches the view model
        // after the field is cleared.
        return object :
            DataSource<PurchaseViewModel.PurchaseNavigation> {
            override val items: Observable<PurchaseViewModel.PurchaseNavigation>
                get() = (requireNotNull(fragment.viewModel) as PurchaseViewModel).navigation
            
            override val events: Observable<Unit>
                get() = outputRelay
            
        }
    }
    
}
