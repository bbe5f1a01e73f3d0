/*
 * Callback on a SettingsViewModel that clears purchases, resets analytics and overwrites the
 * logger's user identifier, then, for UPDATE_REQUIRED only, refreshes content if an update is
 * pending and fetches config.
 */
package app.settings.feature

import app.model.ErrorType
import com.badoo.reaktive.observable.subscribe

class TopUpNavigationAction(
    val `this$0`: SettingsViewModel,
    val `$kind`: ErrorType,
) : Function3<Unit, Unit, Unit, Unit> {
    override operator fun invoke(t1: Unit, t2: Unit, t3: Unit) {
        `this$0`.purchaseRepository.clear()
        `this$0`.analyticsService.reset()
        `this$0`.loggerService.setUserIdentifier("")
        if (`$kind` == ErrorType.UPDATE_REQUIRED) {
            if (`this$0`.hasPendingUpdate) {
                `this$0`.contentRepository.refresh(false).subscribe()
            }
            // The fetch flag is the inverse of hasPendingUpdate, so it is true exactly when the
            // refresh above was skipped.
            `this$0`.configRepository.fetch(!`this$0`.hasPendingUpdate).subscribe()
        }
    }
}
