/*
 * Koin factory for the promotion PurchaseViewModel. Callers must pass four parameters in this
 * order and with these types: content detail, transaction id, transaction type and entitlement
 * flag, because destructuring reads them by position. The remaining six constructor arguments are
 * resolved from the scope by type.
 */
package app.di.modules

import app.model.ContentDetail
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.quarolin.playback.transaction.TopUpListener
import app.localization2.Localizer
import app.quarolin.logging.Logger2
import app.promotion.state.PurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentDetailsFactory : (Scope, ParametersHolder) -> PurchaseViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseViewModel {
        val (contentDetail: ContentDetail, transactionId: String, transactionType: String, isEntitled: Boolean) = params
        return PurchaseViewModel(
            contentDetail,
            transactionId,
            transactionType,
            isEntitled,
            scope.get<TopUpListener>(),
            scope.get<AuthRepository>(),
            scope.get<WalletRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<Localizer>(),
            scope.get<Logger2>()
        )
    }
}
