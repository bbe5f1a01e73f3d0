/*
 * Launcher that resolves its detail fragment from Koin under a qualifier named after this class,
 * passing bundleId, pageTitle and shouldRedirect in that order. On a payment-method state it
 * attaches a different presenter than the base class, with one fixed fallback link.
 */
package app.evleto.route

import android.content.ComponentCallbacks
import app.model.ContentDetail
import app.detail.DetailPresenter as NjoiDetailPresenter
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import app.navigation.NavigationManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class NjoiDetailLauncher(
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseDetailLauncher<EvleToDetailFragment2> (
    bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager
) {

    override fun createDetailFragment(): EvleToDetailFragment2 {
        return componentCallbacks.get(
            qualifier = named(NjoiDetailLauncher::class.simpleName ?: ""),
            parameters = { parametersOf(bundleId, pageTitle, shouldRedirect) }
        )
    }

    /**
     * The fallback link here does not depend on the content type, and the presenter gets no
     * autoRedirect value.
     */
    override fun openDetail(njoiDetailObject: ContentDetail, selectedOffer: String?, isPurchaseWithPurchase: Boolean) {
        attachCoordinator(
            NjoiDetailPresenter(
                njoiDetailObject = njoiDetailObject,
                fallbackRedirectUrl = "tvapp://app.example",
                extraId = selectedOffer,
                componentCallbacks = componentCallbacks,
                navigationManager = navigationManager,
                coordinatorManager = coordinatorManager
            )
        )
    }
}
