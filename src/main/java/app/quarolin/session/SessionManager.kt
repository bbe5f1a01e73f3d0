/*
 * Saves the auth token, exposes it as a Reaktive observable, and clears the session.
 */
package app.quarolin.session

import com.badoo.reaktive.observable.Observable

interface SessionManager {
    fun saveToken(token: String)

    fun getToken(): Observable<String>

    fun clearSession()
}
