package rx.operators

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.disposable.SerialDisposable
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver

/**
 * An observer wrapper that won't emit any more events after a terminal event or downstream disposal.
 */
internal class SafeObserver(
    private val observer: ObservableObserver<Any?>
) : SerialDisposable(), ObservableEmitter<Any?> {

    /**
     * Return value of replace is disposed here, not the incoming disposable.
     */
    override fun setDisposable(disposable: Disposable?) {
        // Replace the held disposable and dispose the previous one
        replace(disposable)?.dispose()
    }

    override fun onNext(value: Any?) {
        if (!isDisposed) {
            observer.onNext(value)
        }
    }

    override fun onError(error: Throwable) {
        // Once isDisposed is true, errors are dropped and nothing is forwarded.
        if (!isDisposed) {
            val previous = replace(null)
            // dispose() precedes forwarding; finally releases previous even when observer.onError
            // throws.
            try {
                dispose()
                observer.onError(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    /**
     * Follows onError: ignored once isDisposed is true, previous released in finally.
     */
    override fun onComplete() {
        val downstream = observer
        if (!isDisposed) {
            val previous = replace(null)
            try {
                dispose()
                downstream.onComplete()
            } finally {
                previous?.dispose()
            }
        }
    }
}
