/*
 * Declares user lookup, logout and login by smcNumber, each result delivered as a Reaktive
 * Observable.
 */
package app.repository

import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable

interface AuthRepository {

    fun getUser(): Observable<User>
    fun logout(): Observable<Unit>
    fun login(smcNumber: String): Observable<User>

    companion object
}
