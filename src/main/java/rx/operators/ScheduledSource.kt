package rx.operators

import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.plusAssign
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver
import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.utils.handleReaktiveError

/**
 * Source that delays notification of terminal events (Error, Complete) by a specified amount of time.
 * Emission of items is NOT delayed in this implementation (only termination).
 */
internal class ScheduledSource<T>(
    private val source: Observable<Any?>,
    private val scheduler: Scheduler,
    val delayMillis: Long
) : Observable<Any?> {

    override fun subscribe(observer: ObservableObserver<Any?>) {
        val n = observer
        
        // 1. Protect Downstream
        val guarded = SafeObserver(n)
        // Called before the try, so the downstream has guarded even if setup throws.
        observer.onSubscribe(guarded)

        try {
            val disposables = CompositeDisposable()
            // disposables is handed to guarded before the worker joins it.
            guarded.setDisposable(disposables) // Link Downstream -> Upstream
            
            // One worker per subscription; both terminal callbacks are scheduled on it.
            val worker = scheduler.newExecutor()
            disposables += worker // Link Disposables -> Worker

            // this is passed so the observer reads delayMillis from the source.
            val intermediate = ScheduledObserver<T>(disposables, guarded, worker, this)
            source.subscribe(intermediate)
        } catch (e: Throwable) {
            handleReaktiveError(e, SafeErrorReference(guarded))
        }
    }
}
