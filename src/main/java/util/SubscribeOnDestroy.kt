package util

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe

/**
 * Subscribes a coordinator to a screen's stream; the coordinator adds the result to the bag that
 * is disposed when the host is destroyed.
 */
fun <T> Observable<T>.subscribeOnDestroy(
    isThreadLocal: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit
): Disposable = subscribe(isThreadLocal = isThreadLocal, onError = onError, onNext = onNext)
