package app.ui.binding

import r.c.a.d.k0
import r.c.a.d.n0

internal abstract class BaseObservable<T : Any> : k0<T> {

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
    inner class BindingSubscription : k0<T> {
        override fun c(sink: n0<in T>) {
            this@BaseObservable.subscribe(sink)
        }
    }
}
