/*
 * Sends app events and purchases to Facebook App Events through one AppEventsLogger built when the
 * provider is constructed. reset enables auto init and automatic event logging, then fully
 * initializes the SDK. trackEvent and trackValue turn their parameter map into a Bundle the same
 * way. They skip null values, pass strings through capParamValue, copy Int, Boolean, Float and
 * Double values, and silently drop any other type. The remaining methods do nothing.
 */
package app.analytics.providers

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsApi
import app.quarolin.environment.config.EnvironmentConfig
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalyticsProvider(
    private val context: Context,
    private val environment: EnvironmentConfig
) : AnalyticsApi {

    /**
     * Created once at construction, so the context must be usable when the provider is built.
     * Every event and purchase goes through this same logger.
     */
    private val eventLogger = AppEventsLogger.newLogger(context)

    override fun reset() {
        // Enable auto init
        FacebookSdk.setAutoInitEnabled(true)

        // Enable automatic app event logging. Activity tracking starts once both settings are
        // enabled; the SDK's cast throws ClassCastException if its Context is not an Application.
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // Called after both flags are set, so the SDK initializes with auto init and auto logging
        // already enabled.
        FacebookSdk.fullyInitialize()
    }

    override fun identifyUser(identifier: String) {
        // Not used
    }

    override fun trackAction(screenName: String) {
        // Not used
    }

    override fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        val eventParameters = Bundle()
        eventParams.forEach {
            // return@forEach skips only this entry; the rest of the map is still converted.
            val value = it.value ?: return@forEach

            // Types not listed fall through with no branch. For example, a Long 5L or a List value
            // never reaches the Bundle.
            when (value) {
                is String -> eventParameters.putString(
                    it.key,
                    capParamValue(value)
                )
                is Int -> eventParameters.putInt(it.key, value)
                is Boolean -> eventParameters.putBoolean(it.key, value)
                is Float -> eventParameters.putFloat(it.key, value)
                is Double -> eventParameters.putDouble(it.key, value)
            }
        }

        // The Bundle may be empty if every value was skipped; the event is still logged.
        eventLogger.logEvent(eventName, eventParameters)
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
        // Not used
    }

    override fun trackValue(amount: Float, currency: String, purchaseParams: Map<String, Any>) {
        val eventParameters = Bundle()
        // Same conversion as trackEvent: nulls are skipped and unlisted types are dropped.
        purchaseParams.forEach {
            val value = it.value ?: return@forEach

            when (value) {
                is String -> eventParameters.putString(
                    it.key, capParamValue(value)
                )
                is Int -> eventParameters.putInt(it.key, value)
                is Boolean -> eventParameters.putBoolean(it.key, value)
                is Float -> eventParameters.putFloat(it.key, value)
                is Double -> eventParameters.putDouble(it.key, value)
            }
        }

        // The Float is widened to Double before conversion, so 9.99f arrives as 9.989999771118164
        // rather than exactly 9.99.
        val purchaseAmount = BigDecimal.valueOf(amount.toDouble())
        // currency must be a valid ISO 4217 code such as "MYR". Otherwise getInstance throws
        // IllegalArgumentException before anything is logged.
        val purchaseCurrency = Currency.getInstance(currency)
        // With auto-logging of in-app purchases enabled the SDK only logs a warning; the purchase is
        // still recorded.
        eventLogger.logPurchase(purchaseAmount, purchaseCurrency, eventParameters)
    }
}
