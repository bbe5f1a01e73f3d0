/*
 * Turns a back press into a Close action, ignoring its value.
 */
package app.landing2

import app.landing2.LaunchContract.LaunchAction

object UnitToEmptyMapper : Function1<Unit, LaunchAction> {
    override fun invoke(it: Unit): LaunchAction {
        return LaunchAction.Close
    }

}
