package app.home.coordinator

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe

/**
 * Subscribes with an item handler and an error handler, in that order.
 */
internal fun <T> Observable<T>.subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(onError = onError, onNext = onNext)
