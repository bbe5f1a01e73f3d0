package app.domain

/**
 * Milliseconds from this timestamp to the other, as elapsedMillis gives them.
 */
fun String.millisecondsTo(toTimestamp: String): Long? = elapsedMillis(this, toTimestamp)
