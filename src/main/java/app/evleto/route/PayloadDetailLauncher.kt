/*
 * Launcher whose detail fragment comes from Koin without a qualifier, built from payloadId plus
 * the base route values. All state handling is inherited from the base launcher.
 */
package app.evleto.route

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import app.navigation.NavigationManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class PayloadDetailLauncher(
    val payloadId: String,
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseDetailLauncher<EvleToDetailFragment> (
    bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager
) {

    override fun createDetailFragment(): EvleToDetailFragment {
        // The parameters are positional, so this order must match what the Koin definition for
        // EvleToDetailFragment reads.
        return componentCallbacks.get {
            parametersOf(payloadId, bundleId, pageTitle, shouldRedirect)
        }
    }
}
