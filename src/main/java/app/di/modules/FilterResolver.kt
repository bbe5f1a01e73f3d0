/*
 * Resolves the AnalyticsService from the scope and casts it, so resolution throws
 * ClassCastException unless it also implements PlaybackListener. Parameters are unused.
 */
package app.di.modules

import app.domain.data.service.analytics.AnalyticsService
import app.analytics2.PlaybackListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Exposes the shared analytics service as a PlaybackListener
object FilterResolver : (Scope, ParametersHolder) -> PlaybackListener {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackListener =
        scope.get<AnalyticsService>() as PlaybackListener
}
