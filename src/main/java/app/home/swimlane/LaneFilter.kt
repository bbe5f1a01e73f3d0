package app.home.swimlane

import app.model.SwimLaneConfig

/**
 * Update the config and view for each [Pair.first] with [Pair.second].
 *
 * This will do the following:
 *  * Takes config's maxAsset items.
 *  * Unset the loading flag for config.
 *  * Remove all configs with empty items.
 *  * Assign the remaining configs to [SwimLanePresenter.swimLaneConfigs] and
 *    publish them to [SwimLanePresenter.swimLanesSubject].
 */
internal class LaneFilter constructor(private val viewModel: SwimLanePresenter) :
    (List<Pair<SwimLaneConfig, Iterable<*>>>) -> Unit {
    override fun invoke(result: List<Pair<SwimLaneConfig, Iterable<*>>>) {
        // Configs are changed in place by apply, so even configs filtered out afterwards end with
        // trimmed items and loading false.
        result.map { (config, item) ->
            config.apply {
                // For example, 12 items with maxAsset 10 keep the first 10. A maxAsset of 0 leaves
                // the lane empty, so it is dropped.
                items = item.take(config.maxAsset)
                loading = false
            }
        }.filter { config ->
            config.items.isNotEmpty()
        }.also {
            // The field is assigned before the list is emitted.
            viewModel.swimLaneConfigs = it
            viewModel.swimLanesSubject.onNext(it)
        }

    }
}
