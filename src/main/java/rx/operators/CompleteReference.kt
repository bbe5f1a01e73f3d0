package rx.operators

import r.c.a.d.m0

/**
 * Function reference to an observer's onComplete.
 */
internal class CompleteReference(
    private val observer: m0
) : Function0<Unit> {
    /**
     * Lets observer's a be passed where a Function0 argument is expected.
     */
    override operator fun invoke() {
        observer.a()
    }
}
