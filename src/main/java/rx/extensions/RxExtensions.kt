package rx.extensions

import com.badoo.reaktive.observable.subscribe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Each item, the given number of milliseconds later.
 */
fun <T : Any> Observable<T>.delayed(millis: Long): Observable<T> = delay(millis, TimeUnit.MILLISECONDS)

fun <T : Any> Observable<T>.filterBy(predicate: (T) -> Boolean): Observable<T> = filter { predicate(it) }

fun <T : Any, R : Any> Observable<T>.mapBy(mapper: (T) -> R): Observable<R> = map { mapper(it) }

/**
 * Subscribes with an error handler, so an error never reaches the global handler; without one the
 * error is only logged.
 */
fun <T : Any> Observable<T>.subscribeSafely(
    errorConsumer: (Throwable) -> Unit = { it.printStackTrace() },
    onNext: (T) -> Unit
): Disposable = subscribe({ onNext(it) }, { errorConsumer(it) })

/**
 * The same for a Reaktive stream, whose items may be null.
 */
fun <T> com.badoo.reaktive.observable.Observable<T>.subscribeSafely(
    errorConsumer: (Throwable) -> Unit = { it.printStackTrace() },
    onNext: (T) -> Unit
): com.badoo.reaktive.disposable.Disposable =
    subscribe(onError = errorConsumer, onNext = onNext)
