package rx.operators

import CompositeDisposable
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.observable.Observable
import r.c.a.d.n0
import r.c.a.e.r_2

/**
 * Source that delays notification of terminal events (Error, Complete) by a specified amount of time.
 * Emission of items is NOT delayed in this implementation (only termination).
 */
internal class ScheduledSource<T>(
    private val source: Observable,
    private val scheduler: r_2,
    val delayMillis: Long
) : Observable {

    override fun c(observer: n0) {
        val n = observer
        
        // 1. Protect Downstream
        val guarded = SafeObserver(n)
        // Called before the try, so the downstream has guarded even if setup throws.
        observer.c(guarded)

        try {
            val disposables = a()
            // disposables is handed to guarded before the worker joins it.
            guarded.c(disposables) // Link Downstream -> Upstream
            
            // One worker per subscription; both terminal callbacks are scheduled on it.
            val worker = scheduler.a()
            q.j.s(disposables, worker) // Link Disposables -> Worker

            // this is passed so the observer reads delayMillis from the source.
            val intermediate = ScheduledObserver<T>(disposables, guarded, worker, this)
            source.c(intermediate)
        } catch (e: Throwable) {
            q.j.i(e, SafeErrorReference(guarded))
        }
    }
}
