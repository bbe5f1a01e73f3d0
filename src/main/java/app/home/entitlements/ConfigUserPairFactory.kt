/*
 * Combines a config and a user into one pair, as a two-argument combining function.
 */
package app.home.entitlements

import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.User

object ConfigUserPairFactory : (Config, User) -> Pair<Config, User> {

    override fun invoke(config: Config, user: User): Pair<Config, User> {
        return Pair(config, user)
    }

}
