package rx.operators

import r.c.a.g.c

/**
 * Forwards emitted items to a downstream observer.
 */
internal class ForwardNext(
    private val observer: c
) : (Any?) -> Unit {
    /**
     * Passes each item through unchanged, null items included.
     */
    override operator fun invoke(item: Any?) {
        observer.e(item)
    }
}
