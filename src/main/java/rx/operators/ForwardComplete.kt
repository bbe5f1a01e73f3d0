package rx.operators

import r.c.a.g.c

/**
 * Forwards the complete signal to a downstream observer.
 */
internal class ForwardComplete(
    private val observer: c
) : Function0<Unit> {
    /**
     * Takes no arguments, so it fits wherever a Function0 is expected.
     */
    override operator fun invoke() {
        observer.a()
    }
}
