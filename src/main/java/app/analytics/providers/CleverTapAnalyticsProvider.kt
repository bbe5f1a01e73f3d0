/*
 * Forwards analytics calls from the AnalyticsApi interface to the CleverTap SDK's default
 * instance, which every method looks up afresh through getCleverTapInstance. When that lookup
 * returns null, the call is dropped without error. identifyUser returns early, and the other
 * methods skip the SDK call through a safe call. reset is the only place that sets credentials and
 * the log level. trackAction and trackValue do nothing here.
 */
package app.analytics.providers

import app.analytics.isDebug
import app.analytics.credentials
import android.content.Context
import android.util.Log
import app.analytics.AnalyticsApi
import app.quarolin.environment.config.EnvironmentConfig
import com.clevertap.android.sdk.CleverTapAPI

class CleverTapAnalyticsProvider(
    private val context: Context,
    private val environment: EnvironmentConfig
) : AnalyticsApi {
    companion object {
        private const val TAG = "CleverTapAnalyticsProvider"
    }

    /**
     * Configuration runs only while getDefaultInstance returns null. Once an instance exists,
     * later calls change nothing, so credentials edited in the environment afterwards are not
     * applied. The log level is DEBUG in debug builds and OFF otherwise.
     */
    override fun reset() {
        // Initialize CleverTap
        val clevertapDefaultInstance = getCleverTapInstance()
        if (clevertapDefaultInstance == null) {
            val credentials = environment.credentials
            CleverTapAPI.changeCredentials(
                credentials.accountId,
                credentials.token,
                credentials.region
            )

            val logLevel =
                if (environment.isDebug) CleverTapAPI.LogLevel.DEBUG else CleverTapAPI.LogLevel.OFF
            CleverTapAPI.setDebugLevel(logLevel)

            Log.d(TAG, "INIT")
        }
    }

    override fun identifyUser(identifier: String) {
        // The same identifier goes under both "Identity" and "smcNumber", so whichever key
        // CleverTap's identity settings accept can carry the login.
        val properties = mapOf(
            "Identity" to identifier,
            "smcNumber" to identifier,
        )

        // With no instance the login is silently dropped; the properties map built above is simply
        // discarded.
        val cleverTap = getCleverTapInstance() ?: return

        // Log the user in by identity, or push the properties onto the current profile
        cleverTap.onUserLogin(properties)
    }

    override fun trackAction(screenName: String) {
        // Not used
    }

    override fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        getCleverTapInstance()?.pushEvent(eventName, eventParams)
    }

    override fun trackEventWithItems(
        purchaseSummary: Map<String, Any>,
        purchasedItems: List<Map<String, Any>>
    ) {
        // pushChargedEvent takes Java HashMap and ArrayList types, so the summary and each item
        // map are copied. For example, a summary with 2 keys and 3 items becomes one 2-entry
        // HashMap plus a list of three HashMaps.
        val hashMap = HashMap<String, Any>(purchaseSummary)
        val arrayList = ArrayList<HashMap<String, Any>>(purchaseSummary.size)
        for (item in purchasedItems) {
            arrayList.add(HashMap(item))
        }
        getCleverTapInstance()?.pushChargedEvent(hashMap, arrayList)
    }

    override fun setUserProperties(propertyToValue: Map<String, Any>) {
        // The whole map is handed to pushProfile in one call. An empty map still makes the call.
        getCleverTapInstance()?.let { it.pushProfile(propertyToValue) }
    }

    override fun getUserProperty(propertyName: String): Any? {
        return getCleverTapInstance()?.let {
            // Profile properties are only readable with personalization enabled
            it.getProperty(propertyName)
        }
    }

    override fun setUserProperty2(propertyName: String, value: Any?) {
        // The single property is wrapped in a one-entry map so it can go through the same
        // pushProfile path as setUserProperties. The value may be null here.
        getCleverTapInstance()?.let {
            it.pushProfile(
                mapOf(
                    propertyName to value
                )
            )
        }
    }

    override fun trackValue(amount: Float, currency: String, purchaseParams: Map<String, Any>) {
        // No use for CleverTap
    }

    /**
     * There is no caching: each call asks the SDK again, so an instance that becomes available
     * after reset is picked up by later calls.
     */
    private fun getCleverTapInstance(): CleverTapAPI? {
        return CleverTapAPI.getDefaultInstance(context)
    }
}
