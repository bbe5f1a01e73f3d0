/*
 * Returns its fixed config passed through withServerSetting on every call, not the raw value.
 */
package app.quarolin.environment

import app.quarolin.environment.config.EnvironmentConfig
import app.quarolin.environment.config.withServerSetting

class EnvironmentHolder(private val environment: EnvironmentConfig) : EnvironmentProvider {
    override fun getEnvironment(): EnvironmentConfig {
        return environment.withServerSetting()
    }
}
