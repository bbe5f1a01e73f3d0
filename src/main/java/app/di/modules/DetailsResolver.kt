/*
 * Resolves the AnalyticsService from the scope and casts it, so resolution throws
 * ClassCastException unless that instance implements TopUpListener. Call parameters are ignored.
 */
package app.di.modules

import app.domain.data.service.analytics.AnalyticsService
import app.quarolin.playback.transaction.TopUpListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Exposes the shared analytics service as a TopUpListener
object DetailsResolver : (Scope, ParametersHolder) -> TopUpListener {
    override fun invoke(scope: Scope, params: ParametersHolder): TopUpListener =
        scope.get<AnalyticsService>() as TopUpListener
}
