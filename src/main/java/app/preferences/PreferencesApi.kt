package app.preferences

import r.c.a.d.k0

interface PreferencesApi {

    fun putString(key: String, value: String): k0<Unit>

    /**
     * PreferencesStore reads a missing string as empty and a missing boolean as false.
     */
    fun getString(key: String): k0<String>

    fun getBoolean(key: String): k0<Boolean>

    fun putBoolean(key: String, value: Boolean): k0<Unit>
}
