/*
 * Declares the analytics operations an implementation must supply: tracking actions, events,
 * values and item lists, identifying the user, reading and writing user properties, and resetting.
 */
package app.analytics

interface AnalyticsApi {

    fun trackAction(action: String)

    fun getUserProperty(property: String): Any?

    fun setUserProperty2(property: String, value: Any?)

    fun setUserProperties(properties: Map<String, Any>)

    fun trackEvent(event: String, properties: Map<String, Any>)

    fun reset()

    fun trackValue(value: Float, event: String, properties: Map<String, Any>)

    fun identifyUser(identifier: String)

    fun trackEventWithItems(properties: Map<String, Any>, items: List<Map<String, Any>>)

    companion object
}
