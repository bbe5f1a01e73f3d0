/*
 * Keeps user settings in a private SharedPreferences file and serves them, with the app config, as
 * Reaktive observables. Writes are wrapped in observableFromFunction, so nothing is written until
 * the returned observable is subscribed; stored flags are read the same way. The config moves one
 * way: fetchConfig downloads it, writes its JSON under KEY_CONFIG and pushes it into
 * configSubject. observeConfig streams configSubject, while getConfig and getCachedConfig each
 * emit one snapshot that falls back to Config.DEFAULT. Country, region, language and the API key
 * are fixed constants.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import app.App
import app.network.api.get
import app.network.http.ApiClient
import app.quarolin.environment.EnvironmentProvider
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.doOnBeforeNext
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableFromFunction
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import my.com.fendavel.melneza.core.data.entity.Config

/**
 * Settings kept in the app's shared preferences (the file PreferencesStore uses too), and the app
 * config: fetched from the environment's config URL through [configClient] (the dfClient, which
 * takes absolute URLs), cached as JSON under KEY_CONFIG and published to observeConfig.
 *
 * isDarkMode answers whether a logged-in user is saved (KEY_USER, written by the login); setLanguage
 * receives the push notification token and stores it.
 */
class SettingsRepositoryImpl(
    context: Context,
    private val configClient: ApiClient,
    private val environmentProvider: EnvironmentProvider
) : SettingsRepository {

    /**
     * The name is the package name plus "_preferences", the same file Android's default shared
     * preferences use, so code reading the defaults sees these keys.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    // null until a config is cached or fetched.
    private val configSubject = BehaviorSubject<Config?>(readCachedConfig())

    /**
     * Runs once while configSubject is built, and an absent or blank entry yields null. A stored
     * string that is not valid Config JSON makes decodeFromString throw, so constructing the
     * repository fails.
     */
    private fun readCachedConfig(): Config? =
        preferences.getString(KEY_CONFIG, "").orEmpty().takeIf { it.isNotBlank() }?.let {
            App.json.decodeFromString(Config.serializer(), it)
        }

    private fun currentConfig(): Config = configSubject.value ?: Config.DEFAULT

    /**
     * apply() writes asynchronously, so the observable completes once the edit is queued, not once
     * it is on disk.
     */
    private fun putString(key: String, value: String): Observable<Unit> =
        observableFromFunction { preferences.edit().putString(key, value).apply() }

    private fun putBoolean(key: String, value: Boolean): Observable<Unit> =
        observableFromFunction { preferences.edit().putBoolean(key, value).apply() }

    /**
     * The cache and the subject are updated before the config goes downstream, so anything
     * reacting to this emission already finds it through getConfig. A failed request emits an
     * error and leaves both unchanged.
     */
    override fun fetchConfig(): Observable<Config> =
        configClient.get(environmentProvider.getEnvironment().getConfigUrl(), Config.serializer())
            .doOnBeforeNext { config ->
                preferences.edit().putString(KEY_CONFIG, App.json.encodeToString(Config.serializer(), config)).apply()
                configSubject.onNext(config)
            }

    /**
     * Drops the null the subject starts with when nothing is cached, so subscribers wait for the
     * first fetch. With a cached config they get it at once.
     */
    override fun observeConfig(): Observable<Config> = configSubject.notNull()

    override fun getDefaultConfig(): Observable<Config> = observableOf(Config.DEFAULT)

    /**
     * The snapshot is taken when this is called, not when it is subscribed, so a later fetch does
     * not change an observable already returned.
     */
    override fun getCachedConfig(): Observable<Config> = observableOf(currentConfig())

    override fun getConfig(): Observable<Config> = observableOf(currentConfig())

    override fun getCountry(): Observable<String> = observableOf(COUNTRY)

    /**
     * Region returns the same country code.
     */
    override fun getRegion(): Observable<String> = observableOf(COUNTRY)

    override fun setNotificationsEnabled(enable: Boolean): Observable<Unit> = putBoolean(KEY_NOTIFICATIONS_ENABLED, enable)

    /**
     * Notifications read as off until they are set.
     */
    override fun isNotificationsEnabled(): Observable<Boolean> =
        observableFromFunction { preferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, false) }

    override fun getLanguage(): Observable<String> = observableOf(LANGUAGE)

    /** Stores the push notification token. */
    override fun setLanguage(language: String): Observable<Unit> = putString(KEY_PUSH_TOKEN, language)

    override fun getPushNotificationToken(): Observable<String> =
        observableFromFunction { preferences.getString(KEY_PUSH_TOKEN, "").orEmpty() }

    override fun setDarkMode(enable: Boolean): Observable<Unit> = putBoolean(KEY_DARK_MODE, enable)

    /** True when a logged-in user is saved. */
    override fun isDarkMode(): Observable<Boolean> =
        observableFromFunction { preferences.getString(KEY_USER, "").orEmpty().isNotBlank() }

    /**
     * Reads as true while the key is absent.
     */
    override fun isFirstRun(): Observable<Boolean> =
        observableFromFunction { preferences.getBoolean(KEY_FIRST_RUN, true) }

    override fun getApiKey(): Observable<String> = observableOf(API_KEY)

    /**
     * The current environment's isStaging flag picks the name, and every other environment reports
     * "production".
     */
    override fun getEnvironmentName(): Observable<String> =
        observableOf(if (environmentProvider.getEnvironment().isStaging()) "staging" else "production")

    override fun getAppVersion(): Observable<String> = observableOf(environmentProvider.getEnvironment().getVersionName())

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val KEY_USER = "KEY_USER"
        private const val KEY_PUSH_TOKEN = "KEY_PUSH_TOKEN"
        private const val KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED"
        private const val KEY_DARK_MODE = "KEY_DARK_MODE"
        private const val KEY_FIRST_RUN = "KEY_FIRST_RUN"
        private const val COUNTRY = "MY"
        private const val LANGUAGE = "may"
        private const val API_KEY = "API_KEY_PLACEHOLDER"
    }
}
