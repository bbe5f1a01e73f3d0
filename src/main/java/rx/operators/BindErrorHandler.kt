package rx.operators

import com.badoo.reaktive.subject.Subject

/**
 * Logs a bind error under the Observable.bind tag and forwards it to the observer.
 */
internal class BindErrorHandler(
    private val observer: Subject<Any?>
) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        // A null message becomes empty, so the text always keeps its prefix.
        val string = "Bind Error: ${error.message ?: ""}"
        println("ERROR: Observable.bind -> $string")
        observer.onError(error)
    }
}
