package app.notification2

import com.badoo.reaktive.disposable.Disposable
import r.c.a.d.m0
import r.c.a.d.n0

internal class ObserverWrapper<T>(
    private val observer: n0<T>
) : r.c.a.c.c(), m0<T> {
    override fun a() {
        if (!a) {
            // The previous value is detached before the observer is notified, and it is disposed
            // even if the observer throws.
            val previous = f(null)
            try {
                dispose()
                observer.a()
            } finally {
                previous?.dispose()
            }
        }
    }

    override fun b(error: Throwable) {
        if (!a) {
            val previous = f(null)
            try {
                dispose()
                observer.b(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    override fun c(disposable: Disposable?) {
        f(disposable)?.dispose()
    }

    override fun e(value: T) {
        if (!a) {
            observer.e(value)
        }
    }
}
