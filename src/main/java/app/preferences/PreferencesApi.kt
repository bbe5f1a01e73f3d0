/*
 * Declares reading and writing of string and boolean values by key, each result returned as an
 * Observable.
 */
package app.preferences

import com.badoo.reaktive.observable.Observable

interface PreferencesApi {

    fun putString(key: String, value: String): Observable<Unit>

    fun getString(key: String): Observable<String>

    fun getBoolean(key: String): Observable<Boolean>

    fun putBoolean(key: String, value: Boolean): Observable<Unit>
}
