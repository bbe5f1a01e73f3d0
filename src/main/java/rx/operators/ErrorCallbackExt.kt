package rx.operators

import selvovo.observer.d_2

/**
 * The callback's onError.
 */
internal fun d_2.b(error: Throwable) = onError(error)
