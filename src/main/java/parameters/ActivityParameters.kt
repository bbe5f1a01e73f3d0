package parameters

import androidx.fragment.app.FragmentActivity
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * An activity and a number, as the parameters of a definition that needs the activity.
 */
class ActivityParameters(
    private val activity: FragmentActivity,
    private val index: Int
) : ParametersDefinition {
    override fun invoke() = parametersOf(activity, index)
}
