package rx.operators

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.disposable.SerialDisposable
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver

/**
 * An observer wrapper that won't emit any more events after a terminal event or downstream disposal.
 */
internal class GuardedObserver(
    private val observer: ObservableObserver<Any?>
) : SerialDisposable(), ObservableEmitter<Any?> {

    override fun setDisposable(disposable: Disposable?) {
        // Replace the held disposable and dispose the previous one
        replace(disposable)?.dispose()
    }

    override fun onNext(value: Any?) {
        if (!isDisposed) {
            observer.onNext(value)
        }
    }

    /**
     * Skipped entirely once isDisposed is true, so later errors are dropped.
     */
    override fun onError(error: Throwable) {
        if (!isDisposed) {
            val previous = replace(null)
            // dispose() runs before forwarding, and the finally still releases previous if the
            // downstream throws.
            try {
                dispose()
                observer.onError(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    /**
     * Same shape as onError: skipped once isDisposed is true, previous released in finally.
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
