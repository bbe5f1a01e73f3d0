/*
 * Listing coordinator for one swim lane. It passes the component callbacks, navigation manager and
 * state holder to ListingCoordinator, and builds its fragment by resolving MovieListingFragment
 * from Koin. The swim-lane title reaches that fragment only as a Koin parameter, through
 * MovieListingParamsProvider.
 */
package app.movielisting

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator
import app.di.dsl.KoinHelper
import app.navigation.NavigationManager

class MovieListingScreen(
    val swimLaneTitle: String,

    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) :
    ListingCoordinator(componentCallbacks, navigationManager, coordinatorManager) {

    override fun createFragment(): BaseListingFragment {
        return KoinHelper.getKoin(componentCallbacks)
            .get(
                MovieListingFragment::class,
                null,
                MovieListingParamsProvider(this)
            ) as MovieListingFragment
    }
}
