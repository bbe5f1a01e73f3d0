package app.preferences

import android.content.Context

object ContextHolder {

    /**
     * The application context. Stays null until assigned, so it must be set at app start before
     * PreferencesStore is built.
     */
    var context: Context? = null
}
