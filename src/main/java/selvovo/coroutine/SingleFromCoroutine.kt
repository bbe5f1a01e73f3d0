package selvovo.coroutine

import com.badoo.reaktive.disposable.SerialDisposable
import com.badoo.reaktive.single.Single
import kotlinx.coroutines.CoroutineScope

/**
 * A Single that runs [block] in a coroutine when subscribed and emits its result.
 */
@Suppress("UNCHECKED_CAST")
fun <T> e(block: suspend CoroutineScope.() -> T): Single<T> = LaunchingSingle(block) as Single<T>

/**
 * Whether this disposable has been disposed.
 */
internal val SerialDisposable.disposed: Boolean
    get() = isDisposed
