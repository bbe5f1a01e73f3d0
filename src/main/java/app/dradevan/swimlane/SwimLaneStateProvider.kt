/*
 * Builds Koin parameters from the view model's title and state, reading both at each invocation.
 */
package app.dradevan.swimlane

import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder

class SwimLaneStateProvider(
    private val swimLane: SwimLaneViewModel
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = KoinHelper.parametersOf(swimLane.swimLaneTitle, swimLane.state)
}
