package app.movielisting

import app.di.dsl.KoinHelper

class MovieListingParamsProvider(private val screen: MovieListingScreen) : () -> Any {
    override fun invoke(): Any {
        // The swim lane title is the only parameter the listing fragment receives.
        return KoinHelper.parametersOf(screen.swimLaneTitle)
    }
}
