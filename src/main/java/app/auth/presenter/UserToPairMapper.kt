/*
 * Wraps a logged-in user as a pair with no error.
 */
package app.auth.presenter

import my.com.fendavel.melneza.core.data.entity.User

object UserToPairMapper : (User) -> Pair<User?, Throwable?> {

    override fun invoke(user: User): Pair<User?, Throwable?> {
        return Pair(user, null)
    }

}
