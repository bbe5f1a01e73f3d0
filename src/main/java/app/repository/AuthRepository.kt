package app.repository

import my.com.fendavel.melneza.core.data.entity.User
import r.c.a.d.k0

interface AuthRepository {

    fun getUser(): k0<User>
    /**
     * Only blanks the stored user, so getUser then yields User.DEFAULT.
     */
    fun logout(): k0<Unit>
    fun login(smcNumber: String): k0<User>

    companion object
}
