package app.repository

import app.quarolin.environment.config.EnvironmentConfig

/** The id of this device that the login sends (the backend pairs cards with devices). */
val EnvironmentConfig.authUrl: String get() = getDeviceId()
