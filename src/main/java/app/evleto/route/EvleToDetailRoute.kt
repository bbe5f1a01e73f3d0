package app.evleto.route

import android.content.ComponentCallbacks
import app.coordinator.BaseFragment
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Opens the bundle pack detail screen. The route passes itself to the fragment, so payloadId and
 * hasPreview reach it.
 */
internal open class EvleToDetailRoute(
    val payloadId: String,
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    val hasPreview: Boolean,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseDetailLauncher<EvleToDetailFragment2>(bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager) {

    /**
     * The qualifier uses EvleToDetailRoute, not the runtime class, so subclasses of this open
     * route resolve the same fragment.
     */
    override fun createDetailFragment(): EvleToDetailFragment2 {
        // The fragment is registered under a qualifier named after this route class
        return componentCallbacks.getKoin().get<EvleToDetailFragment2>(qualifier = named(EvleToDetailRoute::class.simpleName ?: ""), parameters = { parametersOf(this) })
    }
}
