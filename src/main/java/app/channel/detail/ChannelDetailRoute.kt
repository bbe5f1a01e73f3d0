/*
 * Builds the channel detail screen for the shared detail launcher: the base class keeps the bundle
 * id, page title, redirect flag and the navigation and state collaborators, and getDetailFragment
 * fetches the fragment from the Koin container reached through componentCallbacks.
 */
package app.channel.detail

import android.content.ComponentCallbacks
import app.evleto.route.BaseDetailLauncher
import app.coordinator.PromotionalContentsCoordinator
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class ChannelDetailRoute(
    val payloadId: String,
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseDetailLauncher<ChannelDetailFragment>(bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager) {

    override fun getDetailFragment(): ChannelDetailFragment {
        // Koin hands parametersOf values over by position, so the fragment definition must take
        // payloadId, bundleId, pageTitle and shouldRedirect in this order.
        return componentCallbacks.getKoin().get<ChannelDetailFragment> {
            parametersOf(
                payloadId,
                bundleId,
                pageTitle,
                shouldRedirect
            )
        }
    }
}
