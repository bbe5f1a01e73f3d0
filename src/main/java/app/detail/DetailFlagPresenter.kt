/*
 * Creates a purchase dialog for one content item through Koin, shows it, and routes the actions
 * its view model emits. A close emits on a shared subject and hands the dialog to the navigation
 * manager. A dismissal redirects to the fallback URL. The two payment actions open a deep link or
 * the gateway URL. A retry attaches a new HdShoutOutCoordinator. createCoordinator returns a data
 * source that exposes the same action stream and the close signal.
 */
package app.detail

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.melneza.shoutout.MelneZaShoutOutCoordinator as HdShoutOutCoordinator
import app.model.ContentDetail
import app.promotion.state.PromotionContract
import app.quarolin.detail.PurchaseDialogFragment
import com.badoo.reaktive.subject.publish.PublishSubject
import app.util.PluginHelper
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import com.badoo.reaktive.observable.Observable
import util.subscribeOnDestroy

class DetailFlagPresenter(
    private val njoiDetailObject: ContentDetail,
    private val fallbackRedirectUrl : String,
    private val extraId : String?,
    private val autoRedirect: Boolean,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<PromotionContract.PaymentNavAction>(
    componentCallbacks,
    navigationManager,
    coordinatorManager
) {

    /**
     * Holds the shown dialog from creation until the first CloseAction, so a repeated close still
     * emits the signal but skips navigation because the reference is null.
     */
    private var viewModel: PurchaseDialogFragment? = null
    /**
     * Emits once per CloseAction; a publish subject keeps no value, so only subscribers already
     * attached at that moment receive it.
     */
    private val events: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<PromotionContract.PaymentNavAction> {
        // Koin receives these four values by position, so their order must match the parameters of
        // the dialog's definition.
        val fragment = componentCallbacks.get<PurchaseDialogFragment> { parametersOf(
            njoiDetailObject,
            fallbackRedirectUrl,
            extraId,
            autoRedirect
        ) }
        viewModel = fragment
        showView(fragment)
        // The subscription goes into disposeBag and shares its lifetime; requireNotNull throws if
        // the dialog has no view model yet.
        PluginHelper.addTo(
            requireNotNull(fragment.viewModel).navigationEvents()
                .subscribeOnDestroy(true, onError = this::handleOnError) { value: PromotionContract.PaymentNavAction ->
                    when (value) {
                        PromotionContract.PaymentNavAction.CloseAction -> {
                            events.onNext(Unit)
                            viewModel?.let(navigationManager::navigateTo)
                            viewModel = null
                        }
                        PromotionContract.PaymentNavAction.DismissAction -> {
                            startRedirect(fallbackRedirectUrl)
                        }
                        is PromotionContract.PaymentNavAction.NavigateToPayment -> {
                            // Joins the transaction id and the fallback URL by plain
                            // concatenation, e.g. id 42 with fallback "x" yields
                            // "payment/?id=42&type=purchase&deeplinkUrl=x" after the scheme
                            // prefix; neither value is encoded.
                            openUrl("njoi://" + "payment/?id=" + value.transactionId + "&type=purchase&deeplinkUrl=" + fallbackRedirectUrl)
                        }
                        is PromotionContract.PaymentNavAction.NavigateToPaymentGateway -> {
                            openUrl(value.apgUrl)
                        }
                        PromotionContract.PaymentNavAction.RetryAction -> {
                            // Each retry builds a fresh coordinator that shares this one's
                            // callbacks, navigation manager and state holder, then attaches it.
                            HdShoutOutCoordinator(componentCallbacks, navigationManager, coordinatorManager).let(::attachCoordinator)
                        }
                    }
                },
            disposeBag
        )


        return object : DataSource<PromotionContract.PaymentNavAction> {
            // Because this is a getter, each read asks the dialog's view model for its stream
            // again and throws if that view model is null.
            override val items: Observable<PromotionContract.PaymentNavAction>
                get() = requireNotNull(fragment.viewModel).navigationEvents()
            override val events: Observable<Unit> = this@DetailFlagPresenter.events
        }
    }


}
