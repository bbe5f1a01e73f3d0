/*
 * Runs as a two-argument function over a config and the app version name, recording results on the
 * view model and returning the same config it received.
 */
package app.promotion.state

import app.domain.VersionComparator
import app.promotion.state.PurchaseViewModel as PromotionViewModel
import my.com.fendavel.melneza.core.data.entity.Config

/**
 * Stores the config on the view model and updates [PromotionViewModel.walletOnly]
 * from the app version check.
 */
internal class ConfigVersionHandler(
    private val viewModel: PromotionViewModel
) : (Config, String) -> Config {
    override fun invoke(config: Config, appVersionName: String): Config {
        viewModel.config = config

        val remoteAppVersion = config.featurePayment.minVersionDirectPurchaseOptionsShown
        val currentAppVersion = appVersionName
        // If the force flag is set, walletOnly is true whatever the versions.
        viewModel.walletOnly =
            VersionComparator.isVersionLessThan(currentAppVersion, remoteAppVersion) ||
                    config.featurePayment.forceDirectPurchaseOptionsHidden

        return config
    }
}
