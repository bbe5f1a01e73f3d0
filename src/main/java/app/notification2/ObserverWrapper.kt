/*
 * Adapts an ObservableObserver into an emitter that stops forwarding after the first terminal
 * event. The upstream disposable is held in the SerialDisposable base, and setDisposable disposes
 * any one it replaces.
 */
package app.notification2

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.disposable.SerialDisposable
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver

internal class ObserverWrapper<T>(
    private val observer: ObservableObserver<T>
) : SerialDisposable(), ObservableEmitter<T> {
    override fun onComplete() {
        if (!isDisposed) {
            // The held disposable is detached before this wrapper is disposed. It is then disposed
            // in finally, after the observer has been notified, even if the observer throws.
            val previous = replace(null)
            try {
                dispose()
                observer.onComplete()
            } finally {
                previous?.dispose()
            }
        }
    }

    override fun onError(error: Throwable) {
        if (!isDisposed) {
            val previous = replace(null)
            try {
                dispose()
                observer.onError(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    override fun setDisposable(disposable: Disposable?) {
        replace(disposable)?.dispose()
    }

    override fun onNext(value: T) {
        if (!isDisposed) {
            observer.onNext(value)
        }
    }
}
