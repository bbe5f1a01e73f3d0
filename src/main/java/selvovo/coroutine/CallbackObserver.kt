/*
 * Bridges a producer to a SingleConsumer by keeping the upstream Disposable in a replaceable slot;
 * storing a new one disposes whatever it displaced. A success or error is ignored once this
 * observer is disposed. Otherwise the slot is emptied, this observer is disposed and the consumer
 * is notified. The upstream taken out of the slot is disposed last, even if notifying throws.
 */
package selvovo.coroutine

import selvovo.disposable.Disposable
import selvovo.disposable.ReplaceableDisposable
import selvovo.single.SingleConsumer
import selvovo.single.SingleResultCallbacks

internal class CallbackObserver(
    private val observer: SingleConsumer<Any?>
) : ReplaceableDisposable(), SingleResultCallbacks<Any?> {

    override fun onSubscribe(disposable: Disposable) {

        replace(disposable)?.dispose()
    }

    override fun onSuccess(value: Any?) {

        if (!disposed) {

            val previous = replace(null)
            try {

                dispose()

                observer.onSuccess(value)
            } finally {

                previous?.dispose()
            }
        }
    }

    override fun onError(error: Throwable) {

        if (!disposed) {

            val previous = replace(null)
            try {

                dispose()

                observer.onError(error)
            } finally {

                previous?.dispose()
            }
        }
    }

}
