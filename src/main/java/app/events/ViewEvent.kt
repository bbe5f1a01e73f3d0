package app.events

import com.badoo.reaktive.observable.Observable

/**
 * The onboarding screen's input streams: the fragment supplies the first five, the presenter reads
 * the rest. A back press skips onboarding and completes it; settled pages are the page changes.
 */
interface ViewEvent {
    val timeout: Observable<Unit>
    val nextClicks: Observable<Unit>
    val startClicks: Observable<Unit>
    val pageRelay: Observable<Int>
    val resumed: Observable<Unit>

    val completeClicks: Observable<Unit> get() = timeout
    val skipClicks: Observable<Unit> get() = timeout
    val pageChanges: Observable<Int> get() = pageRelay
}
