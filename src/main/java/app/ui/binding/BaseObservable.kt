package app.ui.binding

import com.badoo.reaktive.observable.Observable
import r.c.a.d.n0

internal abstract class BaseObservable<T : Any> : Observable<T> {

    /**
     * The sink is subscribed before it is handed the value read at that moment.
     */
    override fun c(sink: n0<in T>) {
        subscribe(sink)
        sink.e(value)
    }

    protected abstract val value: T

    protected abstract fun subscribe(observer: n0<in T>)

    /**
     * Subscribes without the current value, so only later changes reach the sink.
     */
    inner class BindingSubscription : Observable<T> {
        override fun c(sink: n0<in T>) {
            this@BaseObservable.subscribe(sink)
        }
    }
}
