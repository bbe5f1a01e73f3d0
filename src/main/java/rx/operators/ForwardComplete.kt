package rx.operators

import com.badoo.reaktive.subject.Subject

/**
 * Forwards the complete signal to a downstream observer.
 */
internal class ForwardComplete(
    private val observer: Subject<Any?>
) : Function0<Unit> {
    /**
     * Takes no arguments, so it fits wherever a Function0 is expected.
     */
    override operator fun invoke() {
        observer.onComplete()
    }
}
