/*
 * Zip combiner that keeps the config and drops the login result.
 */
package app.landing2

import my.com.fendavel.melneza.core.data.entity.Config

object ConfigPassthrough : Function2<Config, Unit, Config> {
    override fun invoke(config: Config, unit: Unit): Config {
        return config
    }

}
