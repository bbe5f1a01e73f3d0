package app.domain

/** Milliseconds from this timestamp to [toTimestamp]; null if either doesn't parse. */
fun String.millisecondsTo(toTimestamp: String): Long? = elapsedMillis(this, toTimestamp)
