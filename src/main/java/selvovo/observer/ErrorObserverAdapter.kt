/*
 * Forwards each Throwable to its sink's onError; the sink must also implement ErrorCallback.
 */
package selvovo.observer

internal class ErrorObserverAdapter(private val observer: DisposableSink) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        (observer as ErrorCallback).onError(error)
    }
}
