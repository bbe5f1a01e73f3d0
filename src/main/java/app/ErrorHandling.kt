package app

import com.badoo.reaktive.utils.handleReaktiveError

/**
 * Passes the error to [onError]; if that throws, both go to Reaktive's uncaught error handler.
 */
fun Throwable.handleError(onError: (Throwable) -> Unit) = handleReaktiveError(this, onError)
