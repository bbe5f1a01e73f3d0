/*
 * Reads the config's force-update URL, which ToErrorMessage turns into OpenUrl.
 */
package app.landing2

import my.com.fendavel.melneza.core.data.entity.Config

object ExtractConfigValue : Function1<Config, String> {
    override fun invoke(it: Config): String {
        return it.forceUpdate.url    }

}
