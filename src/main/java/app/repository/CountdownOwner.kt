package app.repository

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject

/**
 * Whatever runs a countdown that CountdownTicker ticks: its remaining value and its timer.
 */
interface CountdownOwner {
    val outer: Countdown

    interface Countdown {
        /** The remaining value; null stops the countdown. */
        val refreshTrigger: BehaviorSubject<Long?>

        /** The timer's subscription. */
        val disposable: Disposable?
    }
}
