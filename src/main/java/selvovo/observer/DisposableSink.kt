/*
 * Contract for receiving a Disposable through onSubscribe; it has the same shape as
 * DisposableConsumer.
 */
package selvovo.observer

import selvovo.disposable.Disposable

interface DisposableSink {

    fun onSubscribe(disposable: Disposable)
}
