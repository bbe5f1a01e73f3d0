/*
 * Koin factory for LandingViewModel that resolves six dependencies from the scope and passes them
 * positionally. The ParametersHolder is not read.
 */
package app.di.modules

import app.analytics2.SettingsTrackingListener
import app.landing2.LandingViewModel
import app.quarolin.logging.Logger2
import app.quarolin.permission.PermissionChecker
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListPresenterFactory : (Scope, ParametersHolder) -> LandingViewModel {
    override fun invoke(scope: Scope, param: ParametersHolder): LandingViewModel {
        // The declared type on each local selects the Koin definition; get() has nothing else to
        // infer from.
        val settingsRepository: SettingsRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        val trackingListener2: SettingsTrackingListener = scope.get()
        val logger: Logger2 = scope.get()
        val permissionChecker: PermissionChecker = scope.get()
        val walletRepository: WalletRepository = scope.get()

        // Argument order must match the constructor: settings, auth, tracking listener, logger,
        // permission checker, wallet.
        return LandingViewModel(
            settingsRepository,
            authRepository,
            trackingListener2,
            logger,
            permissionChecker,
            walletRepository
        )
    }
}
