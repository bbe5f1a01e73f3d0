package com.badoo.reaktive.base.exceptions

/**
 * An exception that wraps two exceptions.
 *
 * The first exception is provided as [Throwable.cause], while the second is placed at the end of the cause chain
 * unless it is already part of it.
 */
class CompositeException(cause1: Throwable, cause2: Throwable) : RuntimeException() {
    val a: Throwable = cause1

    val b: Throwable = cause2

    init {
        initCause(cause1)

        // Linking cause2 when it already appears in the chain would make the cause chain loop back
        // on itself.
        if (generateSequence(cause1) { it.cause }.none { it === cause2 }) {
            val last = generateSequence(a) { it.cause }.last()
            if (generateSequence(b) { it.cause }.none { it === last }) {
                try {
                    last.initCause(b)
                } catch (e: IllegalStateException) {
                    // The last link's cause was already set, so the chain is left as it is
                }
            }
        }
    }

    companion object
}
