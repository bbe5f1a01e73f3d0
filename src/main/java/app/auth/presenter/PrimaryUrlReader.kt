/*
 * Extracts the primary url from a config's feature settings, as a mapping function.
 */
package app.auth.presenter

import my.com.fendavel.melneza.core.data.entity.Config

object PrimaryUrlReader : (Config) -> String {
    override fun invoke(config: Config): String {
        return config.featureSettings.primaryUrl
    }
}
