package common.rx

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe

/** Subscribes with the given handlers. */
fun <T> Observable<T>.subscribeBy(onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit): Disposable =
    subscribe(onError = onError, onNext = onNext)
