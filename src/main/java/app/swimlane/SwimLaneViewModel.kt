/*
 * Coordinates a titled listing. The ListingCoordinator base gets the callbacks, navigation and
 * state holder, while createFragment resolves SwimLaneFragment from Koin with swimLaneTitle as its
 * injection parameter.
 */
package app.swimlane

import android.content.ComponentCallbacks
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator
import app.di.dsl.KoinHelper
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolder

class SwimLaneViewModel(val swimLaneTitle: String, componentCallbacks: ComponentCallbacks,
                        navigationManager: NavigationManager,
                        coordinatorManager: StateHolder) :
    ListingCoordinator(componentCallbacks, navigationManager, coordinatorManager) {

    override fun createFragment(): BaseListingFragment {
        // The result is cast, so a Koin definition returning another type throws
        // ClassCastException.
        return KoinHelper.getKoin(context)
            .get(SwimLaneFragment::class, null) { KoinHelper.parametersOf(swimLaneTitle) } as SwimLaneFragment
    }
}
