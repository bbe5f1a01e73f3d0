package app.home.entitlements

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.observable
import com.badoo.reaktive.observable.subscribe

/**
 * The same stream as an RxJava observable; disposing the RxJava subscription disposes the
 * Reaktive one.
 */
fun <T : Any> com.badoo.reaktive.observable.Observable<T>.asRxJava(): io.reactivex.rxjava3.core.Observable<T> =
    io.reactivex.rxjava3.core.Observable.create { emitter ->
        val disposable = subscribe(
            onError = { emitter.tryOnError(it) },
            onComplete = { emitter.onComplete() },
            onNext = { emitter.onNext(it) }
        )
        emitter.setCancellable { disposable.dispose() }
    }

/**
 * The same stream as a Reaktive observable; disposing the Reaktive subscription disposes the
 * RxJava one.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.asReaktive(): com.badoo.reaktive.observable.Observable<T> =
    observable { emitter ->
        val disposable = subscribe(
            { emitter.onNext(it) },
            { emitter.onError(it) },
            { emitter.onComplete() }
        )
        emitter.setDisposable(Disposable { disposable.dispose() })
    }
