/*
 * Gives Koin a parameter list holding the owner's headerTitle, read when invoked.
 */
package app.melneza.header

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

class HeaderTitleProvider(val owner: HeaderCoordinator) : ParametersDefinition {
    override fun invoke() = parametersOf(owner.headerTitle)
}
