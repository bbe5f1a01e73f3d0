/*
 * Wraps a force-update URL string in an OpenUrl action.
 */
package app.landing2

import app.landing2.LaunchContract.LaunchAction

object ToErrorMessage : Function1<String, LaunchAction> {
    override fun invoke(it: String): LaunchAction {
        return LaunchAction.OpenUrl(it)    }

}
