/*
 * Koin factory for DefaultRootViewModel that takes no call parameters. It resolves all four
 * constructor arguments from the scope by type, so settings, wallet, session and purchase-listener
 * definitions must exist there.
 */
package app.di.modules

import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.analytics2.PurchaseListener
import app.quarolin.session.SessionManager
import app.root.viewmodel.DefaultRootViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateModelFactory : (Scope, ParametersHolder) -> DefaultRootViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultRootViewModel =
        DefaultRootViewModel(
            scope.get<SettingsRepository>(),
            scope.get<WalletRepository>(),
            scope.get<SessionManager>(),
            scope.get<PurchaseListener>()
        )
}
