package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The app's names for RxJava operators, used by the screens and adapters built on RxJava.
 */

fun <T : Any, R : Any> Observable<T>.mapEvents(mapper: (T) -> R): Observable<R> = map { mapper(it) }

fun <T : Any, R : Any> Observable<T>.consumeWith(mapper: (T) -> R): Observable<R> = map { mapper(it) }

fun <T : Any> Observable<T>.bindCommand(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }
