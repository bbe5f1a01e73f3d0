package rx.operators

import com.badoo.reaktive.subject.Subject

/**
 * Forwards emitted items to a downstream observer.
 */
internal class ForwardNext(
    private val observer: Subject<Any?>
) : (Any?) -> Unit {
    /**
     * Passes each item through unchanged, null items included.
     */
    override operator fun invoke(item: Any?) {
        observer.onNext(item)
    }
}
