/*
 * Holds an error emitter, a retry predicate over retry count and error, and a counter created with
 * -1.
 */
package selvovo.observer.retry

import selvovo.observer.ErrorCallback
import selvovo.utils.atomic.AtomicCounter

internal class RetryPolicy(
    val emitter: ErrorCallback,
    val predicate: (retryCount: Int, error: Throwable) -> Boolean
) {
    val counter = AtomicCounter(-1)
}
