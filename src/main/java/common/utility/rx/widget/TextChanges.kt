package common.utility.rx.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observable
import com.badoo.reaktive.observable.skip

/**
 * The view's text: the current text at once, then every change.
 */
fun TextView.textChanges(): Observable<CharSequence> = observable { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            emitter.onNext(s ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    emitter.onNext(text ?: "")
    addTextChangedListener(watcher)
    emitter.setDisposable(Disposable { removeTextChangedListener(watcher) })
}

/** Leaves out the text the view had when subscribed. */
fun <T> Observable<T>.skipInitialValue(): Observable<T> = skip(1)
