/*
 * Function adapter that passes each Throwable to the wrapped ErrorCallback's onError.
 */
package selvovo.observer

internal class ErrorCallbackAdapter(private val callback: ErrorCallback) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.onError(error)
    }
}
