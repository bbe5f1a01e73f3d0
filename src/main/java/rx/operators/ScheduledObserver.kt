/*
 * Relays an upstream into a guarded emitter for ScheduledSource. Items pass straight through at
 * once, while error and completion are submitted to the scheduler's executor to run after
 * parent.delayMillis. The upstream disposable is added to the CompositeDisposable that also holds
 * that executor, so disposing it stops the upstream and drops pending terminal tasks together.
 */
package rx.operators

import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.disposable.plusAssign
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver
import com.badoo.reaktive.scheduler.Scheduler

internal class ScheduledObserver<T>(
    private val disposables: CompositeDisposable,
    private val observer: ObservableEmitter<Any?>,
    private val scheduler: Scheduler.Executor,
    private val parent: ScheduledSource<T>
) : ObservableObserver<Any?> {

    override fun onSubscribe(disposable: Disposable) {
        disposables += disposable
    }

    override fun onNext(value: Any?) {
        // Forward item immediately
        this.observer.onNext(value)
    }

    override fun onError(error: Throwable) {
        scheduler.submit(parent.delayMillis) {
            observer.onError(error)
        }
    }

    override fun onComplete() {
        scheduler.submit(parent.delayMillis, CompleteReference(observer))
    }
}
