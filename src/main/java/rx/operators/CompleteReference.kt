package rx.operators

import com.badoo.reaktive.observable.ObservableEmitter

/**
 * Function reference to an observer's onComplete.
 */
internal class CompleteReference(
    private val observer: ObservableEmitter<Any?>
) : Function0<Unit> {
    /**
     * Lets observer's onComplete be passed where a Function0 argument is expected.
     */
    override operator fun invoke() {
        observer.onComplete()
    }
}
