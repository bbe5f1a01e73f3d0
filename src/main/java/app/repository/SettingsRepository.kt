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


    // Names callers use.

    /** Fetches the config from the config URL, caches it and emits it. */
    fun fetchConfig(): Observable<Config>

    fun fetch(force: Boolean): Observable<Config> = fetchConfig()

    /** The latest config, then every newly fetched one. */
    fun observeConfig(): Observable<Config>

    /** Turns notifications on or off (off after a failed auto-login). */
    fun setLoading(enable: Boolean): Observable<Unit> = setNotificationsEnabled(enable)

    /** The stored push notification token ("" before one arrives). */
    fun getPushNotificationToken(): Observable<String>

    /** The running app's version. */
    fun getAppVersion(): Observable<String>

    companion object
}
