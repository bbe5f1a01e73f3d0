package app.landing2

/** Handles the loaded config and the app version (LaunchConfigHandler). */
typealias ConfigResultHandler = LaunchConfigHandler
