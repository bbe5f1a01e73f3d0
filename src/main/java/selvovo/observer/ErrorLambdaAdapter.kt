/*
 * Function adapter that passes each Throwable to the wrapped callback's onError, just like
 * ErrorCallbackAdapter.
 */
package selvovo.observer

internal class ErrorLambdaAdapter(private val callback: ErrorCallback) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.onError(error)
    }
}
