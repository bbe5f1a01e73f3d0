package app.quarolin.session

import r.c.a.d.k0

/**
 * Token is stored with saveToken and removed again by clearSession.
 */
interface SessionManager {
    fun saveToken(token: String)

    fun getToken(): k0<String>

    fun clearSession()
}
