/*
 * Shows a purchase screen for one content item, resolved through Koin, and reacts to the
 * navigation actions its view model emits. CloseAction signals listeners and passes the screen to
 * the navigation manager. DismissAction redirects to the fallback URL. The payment actions open a
 * deep link or the gateway URL. The returned data source re-exposes that action stream together
 * with the close signal.
 */
package app.detail

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.model.ContentDetail
import app.promotion.state.PromotionContract
import app.quarolin.detail.PurchaseFragment
import com.badoo.reaktive.subject.publish.PublishSubject
import app.util.PluginHelper
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import com.badoo.reaktive.observable.Observable
import util.subscribeOnDestroy

class DetailPresenter(
    private val njoiDetailObject: ContentDetail,
    private val fallbackRedirectUrl : String,
    private val extraId : String?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<PromotionContract.PaymentNavAction>(
    componentCallbacks,
    navigationManager,
    coordinatorManager
) {

    /**
     * Set when the screen is created and cleared on the first CloseAction, so a later close still
     * signals listeners but navigates nowhere.
     */
    private var viewModel: PurchaseFragment? = null
    /**
     * Emits once per CloseAction; as a publish subject it stores nothing, so late subscribers miss
     * earlier closes.
     */
    private val events: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<PromotionContract.PaymentNavAction> {
        // Koin gets these three values by position, so they must line up with the fragment
        // definition's parameters.
        val fragment = componentCallbacks.get<PurchaseFragment> { parametersOf(njoiDetailObject, fallbackRedirectUrl, extraId) }
        viewModel = fragment
        showView(fragment)
        // The subscription joins disposeBag and shares its lifetime; requireNotNull throws if the
        // fragment's view model is not set.
        PluginHelper.addTo(
            requireNotNull(fragment.viewModel).navigationEvents()
                .subscribeOnDestroy(true, onError = this::handleOnError) { value: PromotionContract.PaymentNavAction ->
                    when (value) {
                        PromotionContract.PaymentNavAction.CloseAction -> {
                            events.onNext(Unit)
                            // the reference is cleared before the fragment is handed to the navigation manager
                            val closed = viewModel
                            viewModel = null
                            closed?.let(navigationManager::navigateTo)
                        }
                        PromotionContract.PaymentNavAction.DismissAction -> {
                            startRedirect(fallbackRedirectUrl)
                        }
                        is PromotionContract.PaymentNavAction.NavigateToPayment -> {
                            // The URL is built by plain concatenation without encoding, e.g. id 7
                            // and fallback "y" give "payment/?id=7&type=purchase&deeplinkUrl=y"
                            // after the scheme prefix.
                            openUrl("njoi://" + "payment/?id=" + value.transactionId + "&type=purchase&deeplinkUrl=" + fallbackRedirectUrl)
                        }
                        is PromotionContract.PaymentNavAction.NavigateToPaymentGateway -> {
                            openUrl(value.apgUrl)
                        }
                        else -> {}
                    }
                },
            disposeBag
        )


        return object : DataSource<PromotionContract.PaymentNavAction> {
            // This getter fetches the view model's stream anew on every read and throws if that
            // view model is null.
            override val items: Observable<PromotionContract.PaymentNavAction>
                get() = requireNotNull(fragment.viewModel).navigationEvents()
            override val events: Observable<Unit> = this@DetailPresenter.events
        }
    }

}
