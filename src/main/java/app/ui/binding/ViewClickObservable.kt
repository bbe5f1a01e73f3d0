package app.ui.binding

import android.os.Looper
import android.view.View
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver

/**
 * Helper class used for binding a View click state
 */
internal class ViewClickObservable(private val view: View) : Observable<Unit> {

    /**
     * Unlike BaseObservable, no initial value is passed; only clicks after subscribing reach the
     * sink.
     */
    override fun subscribe(sink: ObservableObserver<in Unit>) {
        // Click listeners may only be bound on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The sink gets Disposable() before the error, the same order as the listener on the
            // main-thread path.
            sink.onSubscribe(Disposable())
            sink.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return
        }

        val clickListener = ClickListener(view, sink)

        sink.onSubscribe(clickListener)
        // Replaces any existing click listener; disposing sets it back to null.
        view.setOnClickListener(clickListener)
    }

    /**
     * Click listener that forwards clicks to the observer until disposed
     */
    internal class ClickListener(
        private val view: View,
        private val observer: ObservableObserver<in Unit>
    ) : MainThreadDisposable(),
        View.OnClickListener {
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
