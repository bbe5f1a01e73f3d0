/*
 * Koin factory for NotificationPresenter that combines a caller-supplied Context with four
 * dependencies resolved from the scope.
 */
package app.di.modules

import android.content.Context
import app.localization2.Localizer
import app.network.api.NotificationRepository
import app.notification2.NotificationPresenter
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemListFactory : (Scope, ParametersHolder) -> NotificationPresenter {

    override fun invoke(scope: Scope, param: ParametersHolder): NotificationPresenter {
        // The Context comes from the first positional parameter rather than from the scope, so
        // every lookup must pass one.
        val context: Context = param.component1()
        // Two different NotificationRepository types are used here. The imported app.network.api
        // one becomes cleverTapProvider, and the fully qualified app.repository one becomes
        // notificationRepository.
        return NotificationPresenter(
            context = context,
            cleverTapProvider = scope.get<NotificationRepository>(),
            configRepository = scope.get<SettingsRepository>(),
            localizationService = scope.get<Localizer>(),
            notificationRepository = scope.get<app.repository.NotificationRepository>(),
        )
    }
}
