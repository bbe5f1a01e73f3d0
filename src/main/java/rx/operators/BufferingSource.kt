package rx.operators

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver
import com.badoo.reaktive.utils.handleReaktiveError

/**
 * Source that collects items into batches and emits a batch once [maxCount] items
 * arrive within [windowMillis] of the first buffered item. An item arriving after the
 * window discards the buffer. Remaining items are emitted on completion.
 */
internal class BufferingSource<T>(
    private val source: Observable<Any?>,
    val windowMillis: Long,
    val maxCount: Int
) : Observable<Any?> {

    override fun subscribe(observer: ObservableObserver<Any?>) {
        val n = observer
        
        // 1. Protect Downstream
        val guarded = GuardedObserver(n)
        // Placed before the try, so it runs even if subscribing upstream throws.
        observer.onSubscribe(guarded)

        try {
            // Buffer State
            val buffer = ArrayList<Any?>()
            // Long is copied into the observer, so this local stays at zero.
            var startMillis = 0L // Window start time
            
            // this is passed so the observer reads windowMillis and maxCount.
            val intermediate = BufferingObserver(guarded, buffer, startMillis, this)
            source.subscribe(intermediate)
        } catch (e: Throwable) {
            handleReaktiveError(e, OnErrorReference(guarded))
        }
    }
}
