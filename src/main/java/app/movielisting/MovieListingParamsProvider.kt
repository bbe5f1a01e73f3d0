/*
 * Builds the listing fragment's Koin parameters, which hold only the screen's swim-lane title,
 * read at each call.
 */
package app.movielisting

import app.di.dsl.KoinHelper
import org.koin.core.parameter.ParametersHolder

class MovieListingParamsProvider(private val screen: MovieListingScreen) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return KoinHelper.parametersOf(screen.swimLaneTitle)
    }
}
