package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableFromFunction
import com.badoo.reaktive.observable.observableOf

class PreferencesStore : PreferencesApi {

    private var preferences: SharedPreferences

    init {
        // The !! throws if ContextHolder.context is still null, so this store must be built after that
        // value is set.
        val context = ContextHolder.context!!
        // Android's default shared preferences use this file name, so values are shared with that
        // store.
        preferences =
            context.getSharedPreferences("${context.packageName}_preferences",
                Context.MODE_PRIVATE)
    }

    /*
     * Put String
     * */
    override fun putString(key: String, value: String): Observable<Unit> =
        observableFromFunction { preferences.edit().putString(key, value).apply() }

    /*
     * Get String
     * */
    override fun getString(key: String): Observable<String> {
        // A missing key returns "", the same as a stored empty string.
        return observableOf(preferences.getString(key, "") ?: "")
    }

    /*
     * Get Boolean
     * */
    override fun getBoolean(key: String): Observable<Boolean> =
        observableOf(preferences.getBoolean(key, false))

    /*
     * Put Boolean
     * */
    override fun putBoolean(key: String, value: Boolean): Observable<Unit> =
        observableFromFunction { preferences.edit().putBoolean(key, value).apply() }
}
