/*
 * Marks a config as failed after a load error: prints the trace, clears loading, sets error and
 * republishes it to the presenter.
 */
package app.home.swimlane

import app.model.SwimLaneConfig

internal class ConfigErrorHandler(
    private val outer: SwimLaneUpdater,
    private val config: SwimLaneConfig
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        exception.printStackTrace()
        config.apply {
            loading = false
            error = true
            outer.presenter.swimLaneToUpdate.onNext(this)
        }
    }
}
