/*
 * Keeps the logged-in user as a JSON string under KEY_USER in preferences. Login authenticates
 * against the current environment's auth URL and stores the built User, getUser decodes it, and
 * logout blanks it.
 */
package app.repository

import app.App
import app.quarolin.environment.EnvironmentProvider
import app.network.api.NjoiApi
import app.preferences.PreferencesApi
import kotlinx.serialization.json.Json
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOf

internal class AuthRepositoryImpl(
    private val njoiProvider: NjoiApi,
    private val localStorageProvider: PreferencesApi,
    private val environmentService: EnvironmentProvider,
) : AuthRepository {

    override fun getUser(): Observable<User> {
        return localStorageProvider.getString("KEY_USER").flatMap { jsonString ->
            // A blank stored value means no user is logged in
            if (jsonString.isNotBlank()) {
                observableOf(App.json.decodeFromString(User.serializer(), jsonString))
            } else {
                // Reached after logout, because logout stores an empty string.
                observableOf(User.DEFAULT)
            }
        }
    }

    override fun logout(): Observable<Unit> {
        return localStorageProvider.putString("KEY_USER", "")
    }

    override fun login(smcNumber: String): Observable<User> {
        // Only the current environment's auth URL is passed to authenticate.
        val env = environmentService.getEnvironment().authUrl

        return njoiProvider.authenticate(smcNumber, env).map {
                val data = it.response

                // Missing fields get defaults: a null token becomes "" and a null isGreenField
                // becomes true.
                User(smcNumber, data.token ?: "", data.isGreenField ?: true)
            }
            .flatMap { user ->
            val json = Json.encodeToString(User.serializer(), user)
            // The User is emitted only after the write emits, so login yields the User rather than
            // the write's Unit.
            localStorageProvider.putString("KEY_USER", json).map { user }
        }
    }
}
