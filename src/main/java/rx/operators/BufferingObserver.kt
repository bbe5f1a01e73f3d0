package rx.operators

import com.badoo.reaktive.disposable.Disposable
import java.time.Clock
import java.time.Instant
import selvovo.observer.d_2
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver

/**
 * Observer that collects items and emits the batch once [BufferingSource.maxCount]
 * items arrive within [BufferingSource.windowMillis] of the first buffered item.
 */
internal class BufferingObserver<T>(
    val observer: ObservableEmitter<Any?>,
    private val buffer: ArrayList<Any?>,
    private var startMillis: Long,
    private val config: BufferingSource<T>
) : ObservableObserver<Any?>, d_2 {

    private val downstream = observer

    override fun onNext(item: Any?) {
        val isEmpty = buffer.isEmpty()

        if (isEmpty) {
            // The window starts when the first item of each batch arrives.
            startMillis = currentTimeMillis()
        }

        // Time Logic
        val now = currentTimeMillis()
        val elapsed = now - startMillis

        // Example: windowMillis 1000, first item at 0, an item at 1001 clears the buffer and is
        // dropped.
        if (elapsed > config.windowMillis) {
            // Window expired: discard the buffer and this item
            buffer.clear()
        } else {
            buffer.add(item)
            // Uses ==, so a maxCount of zero or below never emits mid-stream.
            if (buffer.size == config.maxCount) {
                // The list passed is a copy of buffer, which is cleared right after this call returns.
                downstream.onNext(ArrayList(buffer))
                buffer.clear()
            }
        }
    }

    override fun onComplete() {
        // A partial batch is emitted before complete; an empty buffer is not.
        if (buffer.isNotEmpty()) {
            downstream.onNext(buffer)
        }
        downstream.onComplete()
    }

    override fun onError(error: Throwable) { observer.onError(error) }
    override fun onSubscribe(disposable: Disposable) { downstream.setDisposable(disposable) }

    /**
     * Reads the UTC system clock on each call, so wall-clock changes affect elapsed.
     */
    private fun currentTimeMillis(): Long {
        val instant = Clock.systemUTC().instant()
        return try {
            instant.toEpochMilli()
        } catch (e: ArithmeticException) {
            // Saturate when the instant does not fit into epoch millis
            if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
    }
}
