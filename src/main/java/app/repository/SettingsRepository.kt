package app.repository

import my.com.fendavel.melneza.core.data.entity.Config
import r.c.a.d.k0

/**
 * Every setting is read or written through k0 rather than returned directly.
 */
interface SettingsRepository {

    fun getDefaultConfig(): k0<Config>
    fun getCachedConfig(): k0<Config>
    fun getCountry(): k0<String>
    fun setNotificationsEnabled(enable: Boolean): k0<Unit>
    fun isNotificationsEnabled(): k0<Boolean>
    fun getLanguage(): k0<String>
    fun setLanguage(language: String): k0<Unit>
    fun getRegion(): k0<String>
    fun getConfig(): k0<Config>
    fun setDarkMode(enable: Boolean): k0<Unit>
    fun isDarkMode(): k0<Boolean>
    fun isFirstRun(): k0<Boolean>
    fun getApiKey(): k0<String>
    fun getEnvironmentName(): k0<String>

    companion object
}
