/*
 * Builds the header listing screen: createFragment resolves a HeaderViewModel, which is a listing
 * fragment, through Koin and passes it headerTitle by way of HeaderTitleProvider, which reads the
 * title from this coordinator when invoked.
 */
package app.melneza.header

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator
import org.koin.android.ext.android.get

class HeaderCoordinator(
    val headerTitle: String,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : ListingCoordinator(
    componentCallbacks,
    navigationManager,
    coordinatorManager
) {
    override fun createFragment(): BaseListingFragment {
        return componentCallbacks.get<HeaderViewModel>(parameters = HeaderTitleProvider(this))
    }
}
