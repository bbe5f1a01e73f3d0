/*
 * On success, puts the pair's second list into the config's items, clears loading and republishes
 * the config.
 */
package app.home.swimlane

import app.model.SwimLaneConfig

internal class UpdateConfigSubscriber(
    private val outer: SwimLaneUpdater,
    private val config: SwimLaneConfig
) : (Pair<*, List<*>>) -> Unit {
    override fun invoke(result: Pair<*, List<*>>) {
        config.items = result.second
        config.loading = false
        outer.presenter.swimLaneToUpdate.onNext(config)
    }
}
