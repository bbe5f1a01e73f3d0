package app.domain

fun parseTimestamp(timestamp: String): Long? {
    var timeStamp: Long? = null
    try {
        // Any parse exception yields null instead of propagating.
        timeStamp = r.g.a.f.a.W2(timestamp).a()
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
