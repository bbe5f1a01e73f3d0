package app.analytics.providers

import android.content.Context
import android.util.Log
import app.analytics.AnalyticsApi
import app.quarolin.environment.config.EnvironmentConfig
import r.e.a.a.f0
import r.e.a.a.h0
import r.e.a.a.q_2
import r.e.a.a.s0.e
import r.e.a.a.s0.f

class CleverTapAnalyticsProvider(
    private val context: Context,
    private val environment: EnvironmentConfig
) : AnalyticsApi {
    companion object {
        private const val TAG = "CleverTapAnalyticsProvider"
    }

    override fun reset() {
        // Initialize CleverTap
        val clevertapDefaultInstance = getCleverTapInstance()
        // Initialization runs only while getCleverTapInstance() returns null, so reset() calls
        // after a successful one do nothing.
        if (clevertapDefaultInstance == null) {
            val credentials = environment.credentials
            q_2.d(
                credentials.accountId,
                credentials.token,
                credentials.region
            )

            val logLevel =
                if (environment.isDebug) q_2.f.OFF else q_2.f.DEBUG
            q_2.c_3 = logLevel.a

            Log.d(TAG, "INIT")
        }
    }

    override fun trackScreen(identifier: String) {
        // The same identifier goes under both "Identity" and "smcNumber", so whichever key
        // identityRepo.a accepts can carry the login.
        val properties = mapOf(
            "Identity" to identifier,
            "smcNumber" to identifier,
        )

        val cleverTap = getCleverTapInstance() ?: return

        // Log the user in by identity, or push the properties onto the current profile
        val loginController = cleverTap.b_4.j
        if (loginController.f.k) {
            f0.g("CLEVERTAP_USE_CUSTOM_ID has been specified in the AndroidManifest.xml Please call onUserlogin() and pass a custom CleverTap ID")
        }
        try {
            // With no value from loginController.k.j(), nothing is pushed.
            val deviceId = loginController.k.j() ?: return
            val loginInfoProvider = f(loginController.g, loginController.f, loginController.k)
            val identityRepo = h0.w(loginController.g, loginController.f, loginController.k, loginController.o)

            var haveIdentifier = false
            // Keys rejected by identityRepo.a and empty values are skipped. Each lookup overwrites
            // loginController.a_4, and the loop stops at the first non-null result. A non-empty
            // accepted value sets haveIdentifier even when its lookup returned null or threw.
            for ((key, value) in properties) {
                if (!identityRepo.a(key)) continue
                val identifier = value.toString()
                if (identifier.isEmpty()) continue
                try {
                    val cachedGuid = loginInfoProvider.e(key, identifier)
                    loginController.a_4 = cachedGuid
                    if (cachedGuid != null) {
                        haveIdentifier = true
                        break
                    }
                } catch (ignored: Throwable) {
                }
                haveIdentifier = true
            }

            if (!loginController.k.p() && (!haveIdentifier || loginInfoProvider.f())) {
                loginController.f.c().e(
                    loginController.f.a_4,
                    "onUserLogin: no identifier provided or device is anonymous, pushing on current user profile"
                )
                loginController.b.o(properties)
                return
            }

            // Holds the result of the last lookup made in the loop above.
            val cachedGuid = loginController.a_4
            if (cachedGuid != null && cachedGuid == deviceId) {
                loginController.f.c().e(
                    loginController.f.a_4,
                    "onUserLogin: $properties maps to current device id $deviceId pushing on current profile"
                )
                loginController.b.o(properties)
                return
            }

            // The key is the map's text form, e.g. "{Identity=123, smcNumber=123}" for identifier
            // "123". A later call with the same identifier returns early while p still equals it.
            val profileKey = properties.toString()
            val alreadyProcessing = synchronized(e.q) {
                loginController.p == profileKey
            }
            if (alreadyProcessing) {
                loginController.f.c().e(loginController.f.a_4, "Already processing onUserLogin for $profileKey")
                return
            }
            synchronized(e.q) {
                loginController.p = profileKey
            }

            val currentGuid = loginController.a_4
            loginController.f.c().n(
                loginController.f.a_4,
                "onUserLogin: queuing reset profile for $profileKey with Cached GUID ${currentGuid ?: "NULL"}"
            )
            loginController.c(properties, loginController.a_4, null)
        } catch (t: Throwable) {
            loginController.f.c().o(loginController.f.a_4, "onUserLogin failed", t)
        }
    }

    override fun trackAction(screenName: String) {
        // Not used
    }

    override fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        getCleverTapInstance()?.t(eventName, eventParams)
    }

    override fun trackEventWithItems(
        purchaseSummary: Map<String, Any>,
        purchasedItems: List<Map<String, Any>>
    ) {
        val hashMap = HashMap<String, Any>(purchaseSummary)
        val arrayList = ArrayList<HashMap<String, Any>>(purchaseSummary.size)
        for (item in purchasedItems) {
            arrayList.add(HashMap(item))
        }
        getCleverTapInstance()?.s(hashMap, arrayList)
    }

    override fun setUserProperties(propertyToValue: Map<String, Any>) {
        getCleverTapInstance()?.let { it.b_4.e.o(propertyToValue) }
    }

    override fun getUserProperty(propertyName: String): Any? {
        return getCleverTapInstance()?.let {
            val state = it.b_4
            // Profile properties are only readable with personalization enabled
            if (state.a.p) state.c.g(propertyName) else null
        }
    }

    override fun setUserProperty2(propertyName: String, value: Any?) {
        getCleverTapInstance()?.let {
            it.b_4.e.o(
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
     * trackEvent, trackEventWithItems and the property methods do nothing when this returns null.
     */
    private fun getCleverTapInstance(): q_2? {
        return q_2.j(context)
    }
}
