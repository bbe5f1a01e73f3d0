/*
 * Adapts a view's changing state into an Observable. subscribe registers the listener first and
 * then emits the current value; BindingSubscription only registers, so its subscribers skip that
 * initial emission.
 */
package app.ui.binding

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver

internal abstract class BaseObservable<T : Any> : Observable<T> {

    override fun subscribe(sink: ObservableObserver<in T>) {
        subscribeListener(sink)
        sink.onNext(value)
    }

    protected abstract val value: T

    protected abstract fun subscribeListener(observer: ObservableObserver<in T>)

    inner class BindingSubscription : Observable<T> {
        override fun subscribe(sink: ObservableObserver<in T>) {
            this@BaseObservable.subscribeListener(sink)
        }
    }
}
