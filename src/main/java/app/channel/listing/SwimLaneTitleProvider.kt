/*
 * Gives Koin a parameter list holding the owner's swimLaneTitle, read when invoked.
 */
package app.channel.listing

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

class SwimLaneTitleProvider(val owner: SwimLaneCoordinator) : ParametersDefinition {
    override fun invoke() = parametersOf(owner.swimLaneTitle)
}
