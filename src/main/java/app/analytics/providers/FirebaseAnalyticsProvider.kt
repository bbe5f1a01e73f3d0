/*
 * Forwards analytics calls to Firebase Analytics, fetching the FirebaseAnalytics instance for the
 * context on every call. reset records a build_number user property formatted as
 * versionName(buildNumber), for example "2.1.0(345)", and turns collection on. trackEvent copies
 * parameters into a Bundle with strings cut to 100 characters. trackAction needs a live
 * RootActivity.instance, and setUserProperty2 forwards only String values.
 */
package app.analytics.providers

import app.analytics.buildNumber
import app.analytics.versionName
import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsApi
import app.quarolin.environment.config.EnvironmentConfig
import com.google.firebase.analytics.FirebaseAnalytics
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

class FirebaseAnalyticsProvider(
    private val context: Context,
    private val environment: EnvironmentConfig
) : AnalyticsApi {
    override fun reset() {
        // Initialize firebase
        getFirebaseAnalytics().setUserProperty(
            "build_number",
            "${environment.versionName}(${environment.buildNumber})"
        )
        getFirebaseAnalytics().setAnalyticsCollectionEnabled(true)
    }

    override fun identifyUser(identifier: String) {
        // The identifier (the user's smart-card number) becomes the Firebase user ID.
        getFirebaseAnalytics().setUserId(identifier)
    }

    override fun trackAction(screenName: String) {
        // setCurrentScreen needs an Activity, so without a RootActivity instance the screen view
        // is silently dropped.
        val activity = RootActivity.instance ?: return

        // The same name is passed as both the screen name and the screen class.
        getFirebaseAnalytics().setCurrentScreen(activity, screenName, screenName)
    }

    override fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        val eventParameters = Bundle()
        eventParams.forEach {
            val value = it.value ?: return@forEach
            when (value) {
                is String -> eventParameters.putString(
                    it.key,
                    value.let { value: String ->
                        // Cap string values at 100 characters
                        val maxLengthLimit = 100

                        // A 150-character value keeps its first 100 characters. A value of exactly
                        // 100 comes back with the same content, and shorter values are returned
                        // unchanged.
                        return@let if (value.length >= maxLengthLimit) value.substring(
                            0,
                            maxLengthLimit
                        ) else value
                    })
                is Int -> eventParameters.putInt(it.key, value)
                is Boolean -> eventParameters.putBoolean(it.key, value)
                is Float -> eventParameters.putFloat(it.key, value)
                is Double -> eventParameters.putDouble(it.key, value)
            }
        }

        getFirebaseAnalytics().logEvent(eventName, eventParameters)
    }

    override fun trackEventWithItems(
        purchaseSummary: Map<String, Any>,
        purchasedItems: List<Map<String, Any>>
    ) {
        // Not used
    }

    override fun setUserProperties(propertyToValue: Map<String, Any>) {
        // Not used
    }

    override fun getUserProperty(propertyName: String) {
        // Not used
    }

    override fun setUserProperty2(propertyName: String, value: Any?) {
        // as? String turns any non-String value, such as Int 3, into null. Firebase treats a null
        // value as removing the user property.
        getFirebaseAnalytics().setUserProperty(propertyName, value as? String)
    }

    override fun trackValue(amount: Float, currency: String, purchaseParams: Map<String, Any>) {
        // No use for Firebase
    }

    private fun getFirebaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
