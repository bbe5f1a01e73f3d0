package coordinator

import android.app.Activity
import app.navigation.NavigationManager
import dependencies.CoordinatorDependencies
import navigation.ActivityNavigator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * What a coordinator is built with, in this order: its navigation manager, navigator, dependencies
 * and activity.
 */
class CoordinatorParameters(
    private val navigationManager: NavigationManager,
    private val navigator: ActivityNavigator,
    private val dependencies: CoordinatorDependencies,
    private val activity: Activity
) : ParametersDefinition {
    override fun invoke() = parametersOf(navigationManager, navigator, dependencies, activity)
}
