package selvovo.single

import selvovo.observer.ErrorCallback

typealias SingleProducer<T> = com.badoo.reaktive.single.Single<T>
typealias SingleConsumer<T> = com.badoo.reaktive.single.SingleObserver<T>

/**
 * Subscription, success and error callbacks of a single; an ErrorCallback too, so errors can be forwarded to it.
 */
interface SingleResultCallbacks<in T> : com.badoo.reaktive.single.SingleObserver<T>, ErrorCallback
