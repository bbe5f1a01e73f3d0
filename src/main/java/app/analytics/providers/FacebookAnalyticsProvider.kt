package app.analytics.providers

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsApi
import app.quarolin.environment.config.EnvironmentConfig
import r.f.g
import r.f.y
import r.f.z.f0.f
import r.f.z.m
import r.f.z.p_2
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalyticsProvider(
    private val context: Context,
    private val environment: EnvironmentConfig
) : AnalyticsApi {

    private val eventLogger = m.b(context)

    override fun reset() {
        // Enable auto init
        val autoInit = y.d
        autoInit.b = true
        autoInit.d = System.currentTimeMillis()
        if (y.b.get()) {
            y.g(autoInit)
        } else {
            y.b()
        }
        g.n = true

        // Enable automatic app event logging
        val autoLogAppEvents = y.e
        autoLogAppEvents.b = true
        autoLogAppEvents.d = System.currentTimeMillis()
        if (y.b.get()) {
            y.g(autoLogAppEvents)
        } else {
            y.b()
        }
        // Runs after both settings are enabled. The cast throws ClassCastException if g.i holds a
        // Context that is not an Application.
        r.f.z.f0.a.c(g.i as Application, g.c)
        g.n = true
    }

    override fun trackScreen(identifier: String) {
        // Not used
    }

    override fun trackAction(screenName: String) {
        // Not used
    }

    override fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        val eventParameters = Bundle()
        // Entries with null values, or with types other than String, Int, Boolean, Float and
        // Double (for example Long), are left out of the Bundle.
        eventParams.forEach {
            val value = it.value ?: return@forEach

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

        eventLogger.a.d(eventName, eventParameters)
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
        // The same type filtering as trackEvent applies, so unsupported values are dropped.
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

        // The Float is widened to Double before conversion, so 9.99f arrives as 9.989999771118164.
        val purchaseAmount = BigDecimal.valueOf(amount.toDouble())
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // such as "US" instead of "USD".
        val purchaseCurrency = Currency.getInstance(currency)
        val loggerImpl = eventLogger.a
        // The warning is only logged; the purchase is still recorded below.
        if (f.a()) {
            Log.w(
                p_2.c,
                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
            )
        }
        loggerImpl.g(purchaseAmount, purchaseCurrency, eventParameters, false)
    }
}
