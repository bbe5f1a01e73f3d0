/*
 * Koin factory for WalletPresenter. The user id comes from the first call parameter, and the other
 * six constructor arguments are resolved from the scope by type, in the order the constructor
 * expects. Each of those types therefore needs a definition visible in that scope.
 */
package app.di.modules

import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.quarolin.playback.transaction.DirectPurchaseListener
import app.localization2.Localizer
import app.quarolin.logging.Logger2
import app.topup.state.WalletPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListingModule : (Scope, ParametersHolder) -> WalletPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletPresenter {
        val (userId: String) = params
        return WalletPresenter(
            userId,
            scope.get<AuthRepository>(),
            scope.get<WalletRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<DirectPurchaseListener>(),
            scope.get<Localizer>(),
            scope.get<Logger2>()
        )
    }
}
