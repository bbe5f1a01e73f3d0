package app.settings.feature

/** The settings tab's view model. */
typealias SettingsViewModel = app.viewmodel.SettingsViewModel
