/*
 * Maps any ErrorType to Close; LandingViewModel applies it only after filtering for EXIT.
 */
package app.landing2

import app.landing2.LaunchContract.LaunchAction
import app.model.ErrorType

object MapToEmptyState : Function1<ErrorType, LaunchAction> {
    override fun invoke(it: ErrorType): LaunchAction {
        return LaunchAction.Close
    }

}
