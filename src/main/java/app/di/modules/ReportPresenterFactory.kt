/*
 * Koin factory for SmartCardPresenter that resolves five dependencies from the scope and passes
 * them positionally. Call-site parameters are not read.
 */
package app.di.modules

import app.analytics2.AccountTrackingListener
import app.auth.presenter.SmartCardPresenter
import app.quarolin.logging.Logger2
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportPresenterFactory : (Scope, ParametersHolder) -> SmartCardPresenter {
    override fun invoke(scope: Scope, param: ParametersHolder): SmartCardPresenter {
        val authRepository: AuthRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val logger: Logger2 = scope.get()
        val trackingListener: AccountTrackingListener = scope.get()

        // Order must match the constructor: auth, settings, wallet, logger, account tracking
        // listener.
        return SmartCardPresenter(
            authRepository,
            settingsRepository,
            walletRepository,
            logger,
            trackingListener
        )
    }
}
