package extensions

import android.view.View
import app.ui.binding.clicks
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.throttle

/**
 * Reaktive's map under the name screens use.
 */
fun <T, R> Observable<T>.mapBy(mapper: (T) -> R): Observable<R> = map(mapper)

/**
 * Reaktive's subscribe under the name screens use.
 */
fun <T> Observable<T>.subscribeBy(
    isThreadLocal: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onNext: ((T) -> Unit)? = null
): Disposable = subscribe(isThreadLocal = isThreadLocal, onError = onError, onComplete = onComplete, onNext = onNext)

/**
 * The view's clicks, at most one per half second, so a double tap acts once.
 */
fun View.throttleClicks(): Observable<Unit> = clicks().throttle(500L)
