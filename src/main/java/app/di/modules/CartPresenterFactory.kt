/*
 * Koin factory for EntitledPromotionViewModel that resolves five dependencies from the scope and
 * passes them positionally to the constructor. Call-site parameters are ignored.
 */
package app.di.modules

import app.analytics2.ScreenCallbacks
import app.home.entitlements.EntitledPromotionViewModel
import app.localization2.Localizer
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartPresenterFactory : (Scope, ParametersHolder) -> EntitledPromotionViewModel {
    override fun invoke(scope: Scope, param: ParametersHolder): EntitledPromotionViewModel {
        // The explicit type on each local is what tells scope.get() which definition to fetch;
        // without it get() would have no type to infer.
        val authRepository: AuthRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        val screenCallbacks: ScreenCallbacks = scope.get()
        val localizer: Localizer = scope.get()

        // Argument order must match the constructor: auth, wallet, settings, screen callbacks,
        // localizer.
        return EntitledPromotionViewModel(
            authRepository,
            walletRepository,
            settingsRepository,
            screenCallbacks,
            localizer
        )
    }

}
