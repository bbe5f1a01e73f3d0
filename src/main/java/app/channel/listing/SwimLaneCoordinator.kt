/*
 * Builds the channel listing screen for one swim lane: createFragment resolves a
 * ChannelListingFragment through Koin and passes it swimLaneTitle by way of SwimLaneTitleProvider,
 * which reads the title from this coordinator when invoked.
 */
package app.channel.listing

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.core.base.BaseListingFragment
import app.core.base.ListingCoordinator
import org.koin.android.ext.android.get

class SwimLaneCoordinator(
    val swimLaneTitle: String,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : ListingCoordinator(
    componentCallbacks,
    navigationManager,
    coordinatorManager
) {
    override fun createFragment(): BaseListingFragment {
        return componentCallbacks.get<ChannelListingFragment>(parameters = SwimLaneTitleProvider(this))
    }
}
