package rx.operators

import Disposable
import com.badoo.reaktive.disposable.Disposable
import r.c.a.c.c
import r.c.a.d.m0
import r.c.a.d.n0

/**
 * An observer wrapper that won't emit any more events after a terminal event or downstream disposal.
 */
internal class GuardedObserver(
    private val observer: n0
) : c(), m0 {

    override fun c(disposable: b) {
        // Replace the held disposable and dispose the previous one
        f(disposable)?.dispose()
    }

    override fun e(value: Any?) {
        if (!a) {
            observer.e(value)
        }
    }

    /**
     * Skipped entirely once a is true, so later errors are dropped.
     */
    override fun b(error: Throwable) {
        if (!a) {
            val previous = f(null)
            // dispose() runs before forwarding, and the finally still releases previous if the
            // downstream throws.
            try {
                dispose()
                observer.b(error)
            } finally {
                previous?.dispose()
            }
        }
    }

    /**
     * Same shape as b: skipped once a is true, previous released in finally.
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
