package app.preferences

import android.content.Context
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableFromFunction
import com.badoo.reaktive.observable.observableOf

class PreferencesStore : PreferencesApi {

    private var preferences: r.h.a.b

    init {
        // The !! throws if r.g.a.f.a.b_4 is still null, so this store must be built after that
        // value is set.
        val context = r.g.a.f.a.b_4!!
        // Android's default shared preferences use this file name, so values are shared with that
        // store.
        preferences = r.h.a.a(
            context.getSharedPreferences("${context.packageName}_preferences",
                Context.MODE_PRIVATE))
    }

    /*
     * Put String
     * */
    override fun putString(key: String, value: String): Observable<Unit> =
        observableFromFunction { preferences.a(key, value) }

    /*
     * Get String
     * */
    override fun getString(key: String): Observable<String> {
        // A missing key returns "", the same as a stored empty string.
        return observableOf(preferences.c(key, ""))
    }

    /*
     * Get Boolean
     * */
    override fun getBoolean(key: String): Observable<Boolean> =
        observableOf(preferences.b(key, false))

    /*
     * Put Boolean
     * */
    override fun putBoolean(key: String, value: Boolean): Observable<Unit> =
        observableFromFunction { preferences.d(key, value) }
}
