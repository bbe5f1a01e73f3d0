package app.rx

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.Relay
import com.badoo.reaktive.subject.replay.ReplaySubject

/**
 * A relay with no initial value: each new subscriber gets the latest value, if one was sent.
 */
fun <T> BehaviorRelay(): Relay<T> = LatestValueRelay(ReplaySubject(1))

private class LatestValueRelay<T>(private val latest: ReplaySubject<T>) : Relay<T>, Observable<T> by latest {
    override fun onNext(value: T) {
        latest.onNext(value)
    }
}

fun <T> Relay<T>.accept(value: T) {
    onNext(value)
}
