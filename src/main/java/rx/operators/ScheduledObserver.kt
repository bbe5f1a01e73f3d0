package rx.operators

import CompositeDisposable
import Disposable
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import r.c.a.d.m0
import r.c.a.d.n0
import r.c.a.e.r_2

/**
 * Forwards items at once; error and complete run on the worker after parent.delayMillis.
 */
internal class ScheduledObserver<T>(
    private val disposables: a,
    private val observer: m0,
    private val scheduler: r_2.a,
    private val parent: ScheduledSource<T>
) : n0 {

    override fun c(disposable: b) {
        q.j.s(disposables, disposable)
    }

    /**
     * Items are never delayed, so they can precede a pending terminal event.
     */
    override fun e(value: Any?) {
        // Forward item immediately
        this.observer.e(value)
    }

    override fun b(error: Throwable) {
        scheduler.q(parent.delayMillis) {
            observer.b(error)
        }
    }

    override fun a() {
        scheduler.q(parent.delayMillis, CompleteReference(observer))
    }
}
