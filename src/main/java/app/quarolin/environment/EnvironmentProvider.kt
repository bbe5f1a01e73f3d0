/*
 * Source of the active environment config; getConfig is only an alias for getEnvironment.
 */
package app.quarolin.environment

import app.quarolin.environment.config.EnvironmentConfig

interface EnvironmentProvider {
    fun getEnvironment(): EnvironmentConfig

    fun getConfig(): EnvironmentConfig = getEnvironment()
}
