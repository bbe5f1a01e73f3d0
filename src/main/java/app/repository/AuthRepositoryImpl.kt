package app.repository

import app.App
import app.quarolin.environment.EnvironmentProvider
import app.network.api.NjoiApi
import app.preferences.PreferencesApi
import kotlinx.serialization.json.Json
import my.com.fendavel.melneza.core.data.entity.User
import r.c.a.d.j2
import com.badoo.reaktive.observable.Observable

internal class AuthRepositoryImpl(
    private val njoiProvider: NjoiApi,
    private val localStorageProvider: PreferencesApi,
    private val environmentService: EnvironmentProvider,
) : AuthRepository {

    override fun getUser(): Observable<User> {
        return q.j.e(localStorageProvider.getString("KEY_USER")) { jsonString ->
            // A blank stored value means no user is logged in
            if (jsonString.isNotBlank()) {
                j2(App.json.decodeFromString(User.serializer(), jsonString))
            } else {
                j2(User.DEFAULT)
            }
        }
    }

    override fun logout(): Observable<Unit> {
        // An empty string rather than a removed key, since getUser treats a blank value as no
        // user.
        return localStorageProvider.putString("KEY_USER", "")
    }

    override fun login(smcNumber: String): Observable<User> {
        val env = environmentService.getEnvironment().authUrl

        return q.j.e(
            q.j.n(njoiProvider.authenticate(smcNumber, env)) {
                val data = it.response

                // A missing token becomes an empty string, and a missing isGreenField counts as
                // true.
                User(smcNumber, data.token ?: "", data.isGreenField ?: true)
            }
        ) { user ->
            val json = Json.encodeToString(User.serializer(), user)
            // The stored JSON uses User.serializer, the same serializer getUser decodes with.
            q.j.n(localStorageProvider.putString("KEY_USER", json)) { user }
        }
    }
}
