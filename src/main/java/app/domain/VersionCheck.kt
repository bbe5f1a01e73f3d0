package app.domain

/**
 * Compares dotted version numbers.
 */
object VersionComparator {
    /** True when [version] is below [minVersion], e.g. "1.2" against "1.2.1". */
    fun isVersionLessThan(version: String, minVersion: String): Boolean = app.domain.isVersionLessThan(version, minVersion)
}

/**
 * The time from [serverTime] to [expiryDate] (ISO-8601 instants) in whole seconds, as the countdowns
 * that receive it count (secondsUntilExpired, CountdownTicker's one step a second); null if either
 * doesn't parse.
 */
fun calculateTimeInMillis(serverTime: String, expiryDate: String): Long? = elapsedMillis(serverTime, expiryDate)?.div(1000)
