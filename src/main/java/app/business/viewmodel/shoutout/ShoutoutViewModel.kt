package app.business.viewmodel.shoutout

/**
 * The HD shout-out screen's view model, as the screen factory asks Koin for it.
 */
typealias ShoutoutViewModel = app.home.shoutout.ShoutoutContract
