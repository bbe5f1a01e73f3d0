/*
 * Extracts the secondary url from a config's feature settings, as a mapping function.
 */
package app.auth.presenter

import my.com.fendavel.melneza.core.data.entity.Config

object SecondaryUrlReader : (Config) -> String {
    override fun invoke(config: Config): String {
        return config.featureSettings.secondaryUrl
    }
}
