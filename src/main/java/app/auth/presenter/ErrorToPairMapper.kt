/*
 * Wraps a failure as a pair with no user and the thrown exception.
 */
package app.auth.presenter

import my.com.fendavel.melneza.core.data.entity.User

object ErrorToPairMapper : (Throwable) -> Pair<User?, Throwable?> {

    override fun invoke(exception: Throwable): Pair<User?, Throwable?> {
        return Pair(null, exception)
    }

}
