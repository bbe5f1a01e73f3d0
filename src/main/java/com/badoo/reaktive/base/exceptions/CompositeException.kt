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
            generateSequence(a) { it.cause }.last().initCause(b)
        }
    }

    companion object
}
