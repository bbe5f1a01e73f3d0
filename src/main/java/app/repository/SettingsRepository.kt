package app.repository

import my.com.fendavel.melneza.core.data.entity.Config
import com.badoo.reaktive.observable.Observable

/**
 * Every setting is read or written through Observable rather than returned directly.
 */
interface SettingsRepository {

    fun getDefaultConfig(): Observable<Config>
    fun getCachedConfig(): Observable<Config>
    fun getCountry(): Observable<String>
    fun setNotificationsEnabled(enable: Boolean): Observable<Unit>
    fun isNotificationsEnabled(): Observable<Boolean>
    fun getLanguage(): Observable<String>
    fun setLanguage(language: String): Observable<Unit>
    fun getRegion(): Observable<String>
    fun getConfig(): Observable<Config>
    fun setDarkMode(enable: Boolean): Observable<Unit>
    fun isDarkMode(): Observable<Boolean>
    fun isFirstRun(): Observable<Boolean>
    fun getApiKey(): Observable<String>
    fun getEnvironmentName(): Observable<String>

    companion object
}
