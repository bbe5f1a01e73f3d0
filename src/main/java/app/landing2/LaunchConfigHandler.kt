package app.landing2

import app.domain.VersionComparator
import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.Config
import q.x

/**
 * Invoked with the loaded config and the running app version. The checks are ordered: root
 * detection first, then maintenance, then forced update.
 */
class LaunchConfigHandler(private val viewModel: LandingViewModel) : (Pair<Config, String>) -> Unit {

    override operator fun invoke(pair: Pair<Config, String>) {
        val (config, currentAppVersion) = pair
        with(viewModel) {

            // Localizations are applied before any check, so they are set even when a blocking
            // screen follows.
            dictionary.e(config.localizationMy)
            loggerService.e("Number of Localization MY", config.localizationMy.size)

            analyticsService.trackConfig(config)
            purchaseRepository.refresh().x()

            // note: if rooted
            if (config.security.enabled && rootDetectionService.isRooted()) {
                forceUpdate.e(ErrorType.FORCE_UPDATE)
            } else {
                // check maintenance
                if (config.maintenance.enabled) {
                    screenState.e(LandingViewModel.ScreenState.MAINTENANCE)
                    dialogVisible.e(config.maintenance)
                } else {
                    // Reached only when the device is not flagged as rooted and maintenance is
                    // off.
                    if (VersionComparator.isVersionLessThan(currentAppVersion, config.forceUpdate.appVersion)) {
                        screenState.e(LandingViewModel.ScreenState.FORCE_UPDATE)
                        notifications.e(config.forceUpdate)
                    } else {
                        // Retry is sent only when none of the blocking conditions apply.
                        effects.e(LaunchContract.LaunchAction.Retry)
                    }
                }
            }
        }
    }
}
