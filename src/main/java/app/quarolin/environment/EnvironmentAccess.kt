package app.quarolin.environment

import app.quarolin.environment.config.EnvironmentConfig

/** The active environment. */
val EnvironmentProvider.environment: EnvironmentConfig get() = getEnvironment()
