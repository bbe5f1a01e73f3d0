/*
 * Builds a header listing screen from up to three texts. createFragment asks the Koin scope of
 * componentCallbacks for a HeaderViewModel and returns it as the listing fragment. It passes
 * primaryText, secondaryText and headerTitle as parameters in that order, and the first two may be
 * null.
 */
package app.landing.header

import android.content.ComponentCallbacks
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class HeaderComponent(
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val headerTitle: String,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : ListingCoordinator(componentCallbacks, navigationManager, coordinatorManager) {

    override fun createFragment(): BaseListingFragment {
        return componentCallbacks.get<HeaderViewModel> {
            parametersOf(
                primaryText,
                secondaryText,
                headerTitle
            )
        }
    }
}
