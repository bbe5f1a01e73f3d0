/*
 * Contract for anything that is handed a Disposable through onSubscribe.
 */
package selvovo.observer

import selvovo.disposable.Disposable

interface DisposableConsumer {

    fun onSubscribe(disposable: Disposable)
}
