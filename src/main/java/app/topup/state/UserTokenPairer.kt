/*
 * Stateless combiner that pairs a User with a string, in the Pair shape TopUpRequester takes.
 */
package app.topup.state

import my.com.fendavel.melneza.core.data.entity.User

object UserTokenPairer : Function2<User, String, Pair<User, String>> {
    override operator fun invoke(t1: User, t2: String): Pair<User, String> {
        return Pair(t1, t2)
    }
}
