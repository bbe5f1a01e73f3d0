package rx.operators

import selvovo.observer.d_2

/**
 * Function reference to an error callback's onError.
 */
internal class OnErrorReference(
    private val errorCallback: d_2
) : Function1<Throwable, Unit> {
    /**
     * Adapts the callback's b into a plain Function1 value for passing.
     */
    override operator fun invoke(error: Throwable) {
        errorCallback.b(error)
    }
}
