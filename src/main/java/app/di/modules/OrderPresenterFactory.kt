/*
 * Koin factory for app.settings.feature.SettingsViewModel, distinct from the app.viewmodel one
 * used by the settings fragment factory. It resolves six scope dependencies and ignores call-site
 * parameters.
 */
package app.di.modules

import app.analytics2.NavigationTrackingListener
import app.quarolin.logging.Logger2
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.settings.feature.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderPresenterFactory : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, param: ParametersHolder): SettingsViewModel {
        val settingsRepository: SettingsRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val tracker: NavigationTrackingListener = scope.get()
        val contentService: ContentService = scope.get()
        val logger: Logger2 = scope.get()

        // Positional order must match the constructor: settings, auth, wallet, navigation tracker,
        // content service, logger.
        return SettingsViewModel(
            settingsRepository,
            authRepository,
            walletRepository,
            tracker,
            contentService,
            logger
        )
    }

}
