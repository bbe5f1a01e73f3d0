/*
 * Route whose detail screen is a PromotionDetailFragment resolved from Koin, with the payload id,
 * bundle id, title and redirect flag passed in as parameters.
 */
package app.evleto.route

import android.content.ComponentCallbacks
import app.coordinator.BaseFragment
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

internal class EvleToSimpleRoute(
    val payloadId: String,
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseDetailLauncher<PromotionDetailFragment>(bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager) {

    override fun createDetailFragment(): PromotionDetailFragment {
        // No qualifier is given here, so the default definition is used. The four parameters are
        // positional and must match that definition's order.
        return componentCallbacks.getKoin().get<PromotionDetailFragment> { parametersOf(payloadId, bundleId, pageTitle, shouldRedirect) }
    }
}
