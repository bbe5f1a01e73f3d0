package selvovo.single

import selvovo.observer.ErrorCallback

typealias SingleProducer<T> = com.badoo.reaktive.single.Single<T>
typealias SingleConsumer<T> = com.badoo.reaktive.single.SingleObserver<T>

/**
 * Success and error callbacks of a single; an ErrorCallback too, so errors can be forwarded to it.
 */
interface SingleResultCallbacks<in T> : com.badoo.reaktive.single.SingleCallbacks<T>, ErrorCallback
