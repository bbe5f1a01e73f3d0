/*
 * Turns the stored user into a login stream. User.DEFAULT emits one Unit without logging in. Any
 * other user logs in with its smcNumber, runs UserLoginHandler on success and routes errors
 * through AuthErrorMapper.
 */
package app.landing2

import app.rx.mapBy
import app.rx.onErrorResumeBy
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf

class UserSelectionHandler(
        val viewModel: LandingViewModel
) : Function1<User, Observable<Unit>> {
    override fun invoke(it: User): Observable<Unit> {
        return if (it == User.DEFAULT) {
            observableOf(Unit)
        } else viewModel.authenticationRepository.login(it.smcNumber)
                .mapBy(UserLoginHandler(this))
                .onErrorResumeBy(AuthErrorMapper(this))
    }
}
