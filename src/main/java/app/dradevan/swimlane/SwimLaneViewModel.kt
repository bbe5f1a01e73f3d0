/*
 * Describes one swim lane by its title and optional promotion state and, as a ListingCoordinator,
 * creates its screen. createFragment asks Koin, through the coordinator's component callbacks, for
 * a DradeVanFragment, passing parameters from a SwimLaneStateProvider over this object.
 */
package app.dradevan.swimlane

import android.content.ComponentCallbacks
import app.di.dsl.KoinHelper
import app.model.EntitledPromotion
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator

class SwimLaneViewModel(
    val swimLaneTitle: String,
    val state: EntitledPromotion?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : ListingCoordinator(
    componentCallbacks,
    navigationManager,
    coordinatorManager
) {

    override fun createFragment(): BaseListingFragment {
        val fragment : DradeVanFragment = KoinHelper.getKoin(componentCallbacks).get(
            DradeVanFragment::class,
            null,
            SwimLaneStateProvider(this)
        )
        return fragment
    }

}
