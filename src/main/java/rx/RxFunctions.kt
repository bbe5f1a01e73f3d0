package rx

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.doOnAfterFinally
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.observableTimer
import com.badoo.reaktive.observable.observeOn as reaktiveObserveOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn as reaktiveSubscribeOn
import com.badoo.reaktive.scheduler.Scheduler

/**
 * The stream helpers the purchase flow and its adapters name from this package. Each calls the
 * Reaktive operator of the same meaning. Streams the repositories may leave out, or whose values
 * may be missing, are taken as streams of the values present.
 */

/** Maps each value to a stream of one result and merges the results. */
fun <T : Any, R> Observable<T?>?.flatMapSingle(mapper: (T) -> Observable<R>): Observable<R> =
    (this ?: observableOfEmpty()).notNull().flatMap(mapper)

/** Emits 0 once, after the delay. */
fun timer(delayMillis: Long, scheduler: Scheduler): Observable<Long> = observableTimer(delayMillis, scheduler)

/** The source's values passed through the function: a yes/no test or the part it selects. */
fun <T : Any, R> filter(source: Observable<T?>?, selector: (T) -> R): Observable<R> =
    (source ?: observableOfEmpty()).notNull().map(selector)

fun <T, R> Observable<T>.mapTo(mapper: (T) -> R): Observable<R> = map(mapper)

/** Runs the action once the stream completes, fails or is disposed. */
fun <T> Observable<T>.doFinally(action: () -> Unit): Observable<T> = doOnAfterFinally(action)

fun <T> Observable<T>.observeOn(scheduler: Scheduler): Observable<T> = reaktiveObserveOn(scheduler)

fun <T> Observable<T>.subscribeOn(scheduler: Scheduler): Observable<T> = reaktiveSubscribeOn(scheduler)

/** Subscribes with the handlers; a request's single result arrives at onSuccess. */
fun <T> Observable<T>.subscribeBy(
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onNext: ((T) -> Unit)? = null
): Disposable = subscribe(onError = onError, onNext = { value ->
    onSuccess?.invoke(value)
    onNext?.invoke(value)
})
