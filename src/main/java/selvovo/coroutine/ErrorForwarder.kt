/*
 * Function adapter that passes each Throwable to an ErrorCallback's onError.
 */
package selvovo.coroutine

import selvovo.observer.ErrorCallback

internal class ErrorForwarder(
    private val target: ErrorCallback
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        target.onError(error)
    }
}
