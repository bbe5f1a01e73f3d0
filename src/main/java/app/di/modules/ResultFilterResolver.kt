/*
 * Resolves the AnalyticsService from the scope and casts it, so resolution throws
 * ClassCastException unless that instance also implements TransactionListener. Call parameters are
 * unused.
 */
package app.di.modules

import app.domain.data.service.analytics.AnalyticsService
import app.quarolin.playback.transaction.TransactionListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Exposes the shared analytics service as a TransactionListener
object ResultFilterResolver : (Scope, ParametersHolder) -> TransactionListener {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionListener =
        scope.get<AnalyticsService>() as TransactionListener
}
