package rx.operators

import selvovo.observer.d_2

/**
 * Function reference to an error callback's onError.
 */
internal class SafeErrorReference(
    private val errorCallback: d_2
) : Function1<Throwable, Unit> {
    /**
     * Wraps the callback's b so it can be passed as a Function1.
     */
    override operator fun invoke(error: Throwable) {
        errorCallback.b(error)
    }
}
