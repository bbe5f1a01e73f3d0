package app.dradevan.swimlane

import app.di.dsl.KoinHelper

/**
 * Reads title and state from the view model on each call, not at construction.
 */
class SwimLaneStateProvider(
    private val swimLane: SwimLaneViewModel
) : () -> ListingState {
    override fun invoke(): ListingState = KoinHelper.parametersOf(swimLane.swimLaneTitle, swimLane.state)
}
