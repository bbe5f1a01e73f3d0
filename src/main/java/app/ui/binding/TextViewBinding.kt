/*
 * Streams a TextView's text as an Observable. Subscribing emits the current text and then each
 * text change reported by TextWatcherListener, until that listener is disposed and removes itself
 * from the view.
 */
package app.ui.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.badoo.reaktive.observable.ObservableObserver

/**
 * Helper class used for binding a TextView's state
 */
internal class TextViewBinding(private val view: TextView)
    : BaseObservable<CharSequence>() {

    override val value: CharSequence
        get() = view.text

    override fun subscribeListener(observer: ObservableObserver<in CharSequence>) {
        val listener = TextWatcherListener(view, observer)

        // The listener becomes the observer's Disposable before it is attached to the view, so the
        // observer can dispose it before any change is forwarded.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    /**
     * Text listener that forwards changes to the observer until disposed
     */
    internal class TextWatcherListener(
        private val view: TextView,
        private val observer: ObservableObserver<in CharSequence>
    ) : MainThreadDisposable(),
        TextWatcher {

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int, count: Int
        ) {
            // Off the main thread, dispose hands removal of the watcher to the main scheduler, so
            // this check drops changes that arrive in that gap.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int, after: Int
        ) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing
        }
    }
}
