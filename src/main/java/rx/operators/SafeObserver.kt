package rx.operators

import Disposable
import com.badoo.reaktive.disposable.Disposable
import r.c.a.c.c
import r.c.a.d.m0
import r.c.a.d.n0

/**
 * An observer wrapper that won't emit any more events after a terminal event or downstream disposal.
 */
internal class SafeObserver(
    private val observer: n0
) : c(), m0 {

    /**
     * Return value of f is disposed here, not the incoming disposable.
     */
    override fun c(disposable: b) {
        // Replace the held disposable and dispose the previous one
        f(disposable)?.dispose()
    }

    override fun e(value: Any?) {
        if (!a) {
            observer.e(value)
        }
    }

    override fun b(error: Throwable) {
        // Once a is true, errors are dropped and nothing is forwarded.
        if (!a) {
            val previous = f(null)
            // dispose() precedes forwarding; finally releases previous even when observer.b
            // throws.
            try {
                dispose()
                observer.b(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    /**
     * Follows b: ignored once a is true, previous released in finally.
     */
    override fun a() {
        val downstream = observer
        if (!a) {
            val previous = f(null)
            try {
                dispose()
                downstream.a()
            } finally {
                previous?.dispose()
            }
        }
    }
}
