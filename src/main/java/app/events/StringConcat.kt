package app.events

/** This string followed by [other]. */
internal fun String.concat(other: String): String = this + other
