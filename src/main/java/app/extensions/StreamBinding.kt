package app.extensions

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.Subject

/**
 * Forwards every item of the stream into the subject; errors and completion are not forwarded.
 */
infix fun <T> Observable<T>.becomes(subject: Subject<T>): Disposable = subscribe(onNext = subject::onNext)

/**
 * The text cut into pieces of the given length, the last one possibly shorter; "1234567890" in
 * fours gives "1234", "5678" and "90".
 */
fun String.splitEvery(length: Int): List<String> = chunked(length)
