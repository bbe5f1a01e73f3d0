package app.di.dsl

/**
 * Position and duration arrive together as Long millisecond values.
 */
fun interface TimeListener                 { fun onTime(positionMillis: Long, durationMillis: Long) }
