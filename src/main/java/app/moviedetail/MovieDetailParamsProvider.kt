/*
 * Builds the movie detail fragment's Koin parameters from the screen at each call, in the order
 * payloadId, bundleId, pageTitle, shouldRedirect.
 */
package app.moviedetail

import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder

class MovieDetailParamsProvider(private val screen: MovieDetailScreen) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return KoinHelper.parametersOf(
            screen.payloadId,
            screen.bundleId,
            screen.pageTitle,
            screen.shouldRedirect
        )
    }
}
