package app.domain

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaInstant

fun parseTimestamp(timestamp: String): Long? {
    var timeStamp: Long? = null
    try {
        // Any parse exception yields null instead of propagating.
        timeStamp = timestamp.toInstant().toEpochMilliseconds()
    } catch (exception : Exception) {

    }
    return timeStamp
}

fun elapsedMillis(fromTimestamp: String, toTimestamp: String) : Long? {
    val from = parseTimestamp(fromTimestamp)
    from?.let {
        parseTimestamp(toTimestamp)?.let {
            // Null if either timestamp fails to parse; negative when to precedes from.
            return it - from
        }
    } ?: return null
}

/**
 * Shows a timestamp as its day in the device's zone with Malay month names, e.g. "05 Ogo 2022". A
 * value that fails to parse is shown as it came, and null as an empty string.
 */
fun formatDate(timestamp: String?): String {
    return try {
        DateTimeFormatter.ofPattern("dd MMM yyyy", Locale("ms"))
            .withZone(ZoneId.systemDefault())
            .format(timestamp!!.toInstant().toJavaInstant())
    } catch (exception: Exception) {
        timestamp ?: ""
    }
}
