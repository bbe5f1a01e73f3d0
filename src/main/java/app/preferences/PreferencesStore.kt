package app.preferences

import android.content.Context
import r.c.a.d.f2
import r.c.a.d.j2
import com.badoo.reaktive.observable.Observable

class PreferencesStore : PreferencesApi {

    private var preferences: r.h.a.b

    init {
        // The !! throws if ContextHolder.context is still null, so this store must be built after that
        // value is set.
        val context = ContextHolder.context!!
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
        f2.a { preferences.a(key, value) }

    /*
     * Get String
     * */
    override fun getString(key: String): Observable<String> {
        // A missing key returns "", the same as a stored empty string.
        return j2(preferences.c(key, ""))
    }

    /*
     * Get Boolean
     * */
    override fun getBoolean(key: String): Observable<Boolean> =
        j2(preferences.b(key, false))

    /*
     * Put Boolean
     * */
    override fun putBoolean(key: String, value: Boolean): Observable<Unit> =
        f2.a { preferences.d(key, value) }
}
