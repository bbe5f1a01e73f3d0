/*
 * Koin factory that builds a CleverTapNotificationRepository from the NotificationRepository and
 * Localizer resolved in the calling scope. The ParametersHolder is never read, so arguments passed
 * at lookup have no effect.
 */
package app.di.modules

import app.localization2.Localizer
import app.network.api.NotificationRepository
import app.repository.CleverTapNotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardPresenterFactory : (Scope, ParametersHolder) -> CleverTapNotificationRepository {


    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): CleverTapNotificationRepository {
        return CleverTapNotificationRepository(
            cleverTapProvider = scope.get<NotificationRepository>(),
            localizationService = scope.get<Localizer>()
        )
    }

}
