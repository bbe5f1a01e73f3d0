package app.viewmodel

/** The settings tab's view model. */
typealias SettingsViewModel = app.settings.feature.SettingsViewModel
