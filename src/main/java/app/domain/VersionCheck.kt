package app.domain

/**
 * Compares dotted version numbers.
 */
object VersionComparator {
    /** True when [version] is below [minVersion], e.g. "1.2" against "1.2.1". */
    fun isVersionLessThan(version: String, minVersion: String): Boolean = app.domain.isVersionLessThan(version, minVersion)
}

/** When this device's clock first saw each serverTime given to calculateTimeInMillis. */
private val serverTimesSeen = java.util.concurrent.ConcurrentHashMap<String, Long>()

/**
 * The time from [serverTime] to [expiryDate] (ISO-8601 instants) in whole seconds, less the time this
 * device's clock has run since [serverTime] was first given: the caller that recomputes it every second
 * from the same pair gets one second less each time, as the countdowns that receive it count
 * (secondsUntilExpired, CountdownTicker's one step a second); null if either doesn't parse.
 */
fun calculateTimeInMillis(serverTime: String, expiryDate: String): Long? {
    val seen = serverTimesSeen.getOrPut(serverTime) { System.currentTimeMillis() }
    return elapsedMillis(serverTime, expiryDate)?.minus(System.currentTimeMillis() - seen)?.div(1000)
}
