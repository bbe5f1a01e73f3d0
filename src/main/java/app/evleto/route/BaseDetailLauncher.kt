/*
 * Builds a detail page fragment, shows it, and reacts to its view model's state stream. A Loading
 * state signals on dismissRelay and dismisses the page. A payment-method state attaches a child
 * presenter. An Sfv dialog state starts that flow. createCoordinator returns a DataSource whose
 * events are those dismiss signals and whose items are the same state stream, so the launcher's
 * own reactions and outside consumers see every state independently. Subclasses supply the
 * fragment through createDetailFragment or getDetailFragment.
 */
package app.evleto.route

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.coordinator.PromotionalContentsCoordinator
import app.detail.page.DetailPageView
import app.model.AfabDetail
import app.model.BundleDetail
import app.model.ChannelDetail
import app.model.ContentDetail
import app.model.PackDetail
import app.detail.DetailFlagPresenter as NjoiDetailFlagPresenter
import app.rx.subscribeError
import app.util.addTo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.Subject
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import d.a.a.a.a.b.state.DataSource
import app.navigation.NavigationManager

abstract class BaseDetailLauncher<T : PromotionalContentsCoordinator<out DetailPageView, *>>(
    val bundleId: String?,
    val pageTitle: String?,
    val shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<DetailPageView.DetailState>(componentCallbacks, navigationManager, coordinatorManager) {

    override fun createCoordinator(): DataSource<DetailPageView.DetailState> {
        val detailFragment = createDetailFragment()
        fragment = detailFragment
        showView(detailFragment)
        // requireNotNull throws IllegalArgumentException if the fragment has no view model yet, so
        // the factory must return a fragment whose viewModel is already set.
        requireNotNull(detailFragment.viewModel).state.subscribeError(true, onError = ::handleOnError) { state ->
            if (state == DetailPageView.DetailState.Loading) {
                // The relay is signalled before the fragment is cleared. Nulling the field first
                // means a second Loading state still signals but finds nothing left to dismiss.
                dismissRelay.onNext(Unit)
                val oldFragment = fragment
                fragment = null
                if (oldFragment != null) {
                    navigationManager.dismiss(oldFragment)
                }
            } else if (state is DetailPageView.DetailState.ShowPaymentMethod) {
                // Routed through the open openDetail so subclasses can swap the presenter attached
                // for payment.
                openDetail(state.njoiDetailObject, state.selectedOffer, state.isPurchaseWithPurchase)
            } else if (state is DetailPageView.DetailState.ShowSfvDialog) {
                startSfv(state.sfvId, state.title, state.description)
            }
        }.addTo(disposeBag)
        // events emits Unit once per Loading state. items re-exposes the view model's state stream
        // rather than the launcher's subscription to it.
        return object : DataSource<DetailPageView.DetailState> {
            override val events: Observable<Unit> = dismissRelay

            override val items: Observable<DetailPageView.DetailState> =
                requireNotNull(detailFragment.viewModel).state
        }
    }

    open fun openDetail(njoiDetailObject: ContentDetail, selectedOffer: String?, isPurchaseWithPurchase: Boolean) {
        val fallbackRedirectUrl = when (njoiDetailObject) {
            is BundleDetail -> {
                "njoi://bundle/${njoiDetailObject.id}"
            }
            is AfabDetail -> {
                "njoi://movie/${njoiDetailObject.packageAsset}"
            }
            is PackDetail -> {
                "njoi://package/${njoiDetailObject.id}"
            }
            is ChannelDetail -> {
                "njoi://channel/${njoiDetailObject.id}"
            }
            else -> {
                "tvapp://home.example"
            }
        }
        // The presenter runs as a child coordinator. Its autoRedirect follows
        // isPurchaseWithPurchase from the state.
        attachCoordinator(
            NjoiDetailFlagPresenter(
                njoiDetailObject = njoiDetailObject,
                fallbackRedirectUrl = fallbackRedirectUrl,
                extraId = selectedOffer,
                autoRedirect = isPurchaseWithPurchase,
                componentCallbacks = componentCallbacks,
                navigationManager = navigationManager,
                coordinatorManager = coordinatorManager
            )
        )
    }

    open fun createDetailFragment(): T = getDetailFragment()

    /**
     * The name some routes give the fragment factory; one of the two must be overridden.
     */
    open fun getDetailFragment(): T = createDetailFragment()

    /**
     * Set in createCoordinator to the fragment being shown, and set back to null when a Loading
     * state dismisses it.
     */
    var fragment: T? = null
    /**
     * A PublishSubject keeps no history, so only subscribers present at a dismissal receive it.
     */
    val dismissRelay: Subject<Unit> = PublishSubject()
}
