package app.analytics.providers

/**
 * Caps an event parameter value at 100 characters: a 150-character value keeps its first 100, a
 * shorter one comes through unchanged.
 */
fun capParamValue(value: String): String {
    val maxLengthLimit = 100
    return if (value.length >= maxLengthLimit) value.substring(0, maxLengthLimit) else value
}
