/*
 * Applies a loaded config and the running app version to the landing view model. It pushes the MY
 * localization map into the dictionary stream, logs the map's size, tracks the config, and starts
 * a purchase refresh. It then picks one outcome. A rooted device under enabled security wins over
 * maintenance, maintenance wins over a required update, and otherwise a Retry action is emitted.
 */
package app.landing2

import app.domain.VersionComparator
import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.Config
import com.badoo.reaktive.observable.subscribe

class LaunchConfigHandler(private val viewModel: LandingViewModel) : (Pair<Config, String>) -> Unit {

    override operator fun invoke(pair: Pair<Config, String>) {
        val (config, currentAppVersion) = pair
        with(viewModel) {

            dictionary.onNext(config.localizationMy)
            loggerService.e("Number of Localization MY", config.localizationMy.size)

            analyticsService.trackConfig(config)
            // The refresh is subscribed without being awaited, so the checks below run without
            // waiting for it.
            purchaseRepository.refresh().subscribe()

            // note: if rooted
            if (config.security.enabled && rootDetectionService.isRooted()) {
                forceUpdate.onNext(ErrorType.FORCE_UPDATE)
            } else {
                // check maintenance
                if (config.maintenance.enabled) {
                    screenState.onNext(LandingViewModel.ScreenState.MAINTENANCE)
                    dialogVisible.onNext(config.maintenance)
                } else {
                    // This is reached only when security does not block and maintenance is off; it
                    // compares the current version against the config's minimum app version.
                    if (VersionComparator.isVersionLessThan(currentAppVersion, config.forceUpdate.appVersion)) {
                        screenState.onNext(LandingViewModel.ScreenState.FORCE_UPDATE)
                        notifications.onNext(config.forceUpdate)
                    } else {
                        // With no blocking condition, Retry on effects lets the screen go on with
                        // its normal launch.
                        effects.onNext(LaunchContract.LaunchAction.Retry)
                    }
                }
            }
        }
    }
}
