/*
 * Exposes the getters of EnvironmentProvider and EnvironmentConfig as Kotlin properties. Each read
 * calls the getter again, so nothing is cached and a later read returns whatever the getter
 * returns at that time.
 */
package app.analytics

import app.quarolin.environment.EnvironmentProvider
import app.quarolin.environment.config.CleverTapCredentials
import app.quarolin.environment.config.EnvironmentConfig

/**
 * The environment's values under the property names the analytics, logging and push classes read.
 */
val EnvironmentProvider.environment: EnvironmentConfig
    get() = getEnvironment()

val EnvironmentConfig.isTablet: Boolean
    get() = isTablet()

val EnvironmentConfig.isDebug: Boolean
    get() = isDebug()

val EnvironmentConfig.platform: String
    get() = getPlatform()

val EnvironmentConfig.versionName: String
    get() = getVersionName()

val EnvironmentConfig.buildNumber: String
    get() = getBuildNumber()

val EnvironmentConfig.credentials: CleverTapCredentials
    get() = getCredentials()
