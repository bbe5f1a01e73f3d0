/*
 * Forwards logging calls to Firebase Crashlytics, but only while collection is usable. Collection
 * becomes usable after flush has run on a non-tablet. Each call checks the tablet flag again, so
 * calls made before flush, or on a tablet, are dropped.
 */
package app.crashlytics

import app.analytics.isTablet
import app.analytics.environment
import android.util.Log
import app.quarolin.environment.EnvironmentProvider
import app.quarolin.logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(private val environmentService: EnvironmentProvider) : Logger2 {

    /**
     * Set only by flush and never cleared.
     */
    private var collectionEnabled: Boolean = false

    /**
     * Collection is switched on by every call on a non-tablet. Tablets switch it off without
     * setting the flag.
     */
    override fun flush() {
        if (environmentService.environment.isTablet) {
            Log.d("Crashlytics", "CrashlyticsCollectionEnabled: false")
            crashlytics.setCrashlyticsCollectionEnabled(false)
        } else {
            Log.d("Crashlytics", "CrashlyticsCollectionEnabled: true")
            crashlytics.setCrashlyticsCollectionEnabled(true)
            collectionEnabled = true
        }
    }

    override fun logEvent(key: String, value: String) {
        if (isCollectionEnabled) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun logMessage(messsage: String) {
        if (isCollectionEnabled) {
            crashlytics.log(messsage)
        }
    }

    override fun logException(throwable: Throwable) {
        if (isCollectionEnabled) {
            crashlytics.recordException(throwable)
        }
    }

    override fun logWithCode(key: String, errorCode: Int) {
        if (isCollectionEnabled) {
            crashlytics.setCustomKey(key, errorCode)
        }
    }

    override fun logError(identifier: String) {
        if (isCollectionEnabled) {
            // The identifier is recorded as the Crashlytics user id, not as a log entry.
            crashlytics.setUserId(identifier)
        }
    }

    /**
     * Fetched from the Firebase singleton on each access.
     */
    private val crashlytics get() = FirebaseCrashlytics.getInstance()

    /**
     * Both conditions are checked on every call, so an environment that reports a tablet stops all
     * logging even after flush.
     */
    private val isCollectionEnabled: Boolean
        get() = environmentService.environment.isTablet.not() && collectionEnabled
}
