package app.rx

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.doOnAfterFinally
import com.badoo.reaktive.observable.doOnAfterTerminate
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.onErrorResumeNext
import com.badoo.reaktive.observable.retry
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.subject.Subject
import com.badoo.reaktive.subject.replay.ReplaySubject

/**
 * The app's names for Reaktive operators. Each one calls the Reaktive operator of the same
 * meaning and nothing more.
 */

/**
 * A subject that replays the last [bufferSize] values to each new subscriber.
 */
fun <T> newSubject(bufferSize: Int): ReplaySubject<T> = ReplaySubject(bufferSize)

fun <T> createRelay(bufferSize: Int): ReplaySubject<T> = ReplaySubject(bufferSize)

fun <T> createSubject(bufferSize: Int): ReplaySubject<T> = ReplaySubject(bufferSize)

fun <T, R> Observable<T>.mapBy(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T, R> Observable<T>.mapWith(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T, R> Observable<T>.mapItems(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T, R> Observable<T>.mapTo(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T, R> Observable<T>.mapEach(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T, R> Observable<T>.transform(mapper: (T) -> R): Observable<R> = map(mapper)

/**
 * Runs the action for each item and emits its Unit result, e.g. to turn back presses into Unit.
 */
fun <T> Observable<T>.doOnNext(action: (T) -> Unit): Observable<Unit> = map(action)

fun <T> Observable<T>.filterBy(predicate: (T) -> Boolean): Observable<T> = filter(predicate)

fun <T> Observable<T>.filterWith(predicate: (T) -> Boolean): Observable<T> = filter(predicate)

fun <T, R> Observable<T>.flatMapBy(mapper: (T) -> Observable<R>): Observable<R> = flatMap(mapper)

fun <T, R> Observable<T>.flatMapWith(mapper: (T) -> Observable<R>): Observable<R> = flatMap(mapper)

fun <T> Observable<T>.subscribeOnScheduler(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

fun <T> Observable<T>.runOn(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

fun <T> Observable<T>.observeOnScheduler(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

fun <T> Observable<T>.deliverOn(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/**
 * Runs the action once the stream completes, fails or is disposed.
 */
fun <T> Observable<T>.doFinallyBy(action: () -> Unit): Observable<T> = doOnAfterFinally(action)

/**
 * Runs the action once the stream completes or fails.
 */
fun <T> Observable<T>.onTerminated(action: () -> Unit): Observable<T> = doOnAfterTerminate(action)

fun <T> Observable<T>.onErrorResumeBy(next: (Throwable) -> Observable<T>): Observable<T> = onErrorResumeNext(next)

/**
 * Forwards every item into the subject; errors and completion are not forwarded.
 */
fun <T> Observable<T>.bindTo(subject: Subject<T>): Disposable = subscribe(onNext = subject::onNext)

fun <T> Observable<T>.bindTo(onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit): Disposable =
    subscribe(onError = onError, onNext = onNext)

fun <T> Observable<T>.subscribeBy(
    isThreadLocal: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onNext: ((T) -> Unit)? = null
): Disposable = subscribe(isThreadLocal = isThreadLocal, onError = onError, onNext = onNext)

fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable = subscribe(onNext = onNext)

fun <T> Observable<T>.subscribeSafely(onError: ((Throwable) -> Unit)?, onNext: (T) -> Unit): Disposable =
    subscribe(onError = onError, onNext = onNext)

fun <T> Observable<T>.subscribeWithErrorHandling(
    isThreadLocal: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit
): Disposable = subscribe(isThreadLocal = isThreadLocal, onError = onError, onNext = onNext)

fun <T> Observable<T>.subscribeError(
    isThreadLocal: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit
): Disposable = subscribe(isThreadLocal = isThreadLocal, onError = onError, onNext = onNext)

fun <T> Observable<T>.safeSubscribeBy(onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit): Disposable =
    subscribe(onError = onError, onNext = onNext)

fun <T> Observable<T>.observe(onNext: (T) -> Unit): Disposable = subscribe(onNext = onNext)

fun <T> Observable<T>.bind(onNext: (T) -> Unit): Disposable = subscribe(onNext = onNext)

/**
 * Call forms that take the stream as their first argument.
 */
fun <T> subscribeBy(
    upstream: Observable<T>,
    doOnError: ((Throwable) -> Unit)? = null,
    doOnNext: ((T) -> Unit)? = null
): Disposable = upstream.subscribe(onError = doOnError, onNext = doOnNext)

fun <T> subscribeTo(source: Observable<T>, onNext: (T) -> Unit): Disposable = source.subscribe(onNext = onNext)

fun <T> filter(source: Observable<T>, predicate: (T) -> Boolean): Observable<T> = source.filter(predicate)

fun <T, R> flatMap(upstream: Observable<T>, mapper: (T) -> Observable<R>): Observable<R> = upstream.flatMap(mapper)

fun <T> subscribeOn(upstream: Observable<T>, scheduler: Scheduler): Observable<T> = upstream.subscribeOn(scheduler)

fun <T, R> mapNullable(source: Observable<T>, mapper: (T) -> R?): Observable<R?> = source.map(mapper)

/**
 * Resubscribes after an error while the predicate, given the attempt number and the error,
 * returns true.
 */
fun <T> retryIf(upstream: Observable<T>, predicate: (Int, Throwable) -> Boolean): Observable<T> =
    upstream.retry { attempt, error -> predicate(attempt.toInt(), error) }
