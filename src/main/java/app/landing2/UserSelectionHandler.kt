package app.landing2

import app.rx.mapBy
import app.rx.onErrorResumeBy
import my.com.fendavel.melneza.core.data.entity.User
import r.c.a.d.j2
import r.c.a.d.k0

class UserSelectionHandler(
        val viewModel: LandingViewModel
) : Function1<User, k0<Unit>> {
    override fun invoke(it: User): k0<Unit> {
        // User.DEFAULT skips login entirely; others log in by smcNumber, with auth errors routed
        // to AuthErrorMapper.
        return if (it == User.DEFAULT) {
            j2(Unit)
        } else viewModel.authenticationRepository.login(it.smcNumber)
                .mapBy(UserLoginHandler(this))
                .onErrorResumeBy(AuthErrorMapper(this))
    }
}
