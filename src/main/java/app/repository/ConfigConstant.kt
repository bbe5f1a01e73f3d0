/*
 * Wraps a fixed Config as a function that returns it for any Unit input.
 */
package app.repository

import my.com.fendavel.melneza.core.data.entity.Config

class ConfigConstant(private val config: Config) : (Unit) -> Config {

    override fun invoke(value: Unit): Config {
        return config
    }
}
