/*
 * Holds one config and pairs it, as first element, with each version string received.
 */
package app.landing2

import my.com.fendavel.melneza.core.data.entity.Config

class PairWithConfig(val config: Config)
    : Function1<String, Pair<Config, String>> {
    override fun invoke(it: String): Pair<Config, String> {
        return Pair(config, it)
    }

}
