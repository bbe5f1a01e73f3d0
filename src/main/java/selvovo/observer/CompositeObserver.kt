/*
 * Open DisposableSink that adds each Disposable it receives to its own DisposableSet, collecting
 * them together.
 */
package selvovo.observer

import selvovo.disposable.Disposable
import selvovo.disposable.DisposableSet

open class CompositeObserver : DisposableSet(), DisposableSink {

    override fun onSubscribe(disposable: Disposable) {
        add(disposable)
    }

}
