package app.moviedetail

import app.di.dsl.KoinHelper

class MovieDetailParamsProvider(private val screen: MovieDetailScreen) : () -> Any {
    override fun invoke(): Any {
        // Koin parameters are positional, so this order must match how the fragment definition
        // reads them.
        return KoinHelper.parametersOf(
            screen.payloadId,
            screen.bundleId,
            screen.pageTitle,
            screen.shouldRedirect
        )
    }
}
