package app.ui.binding

import android.os.Looper
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.scheduler.mainScheduler
import com.badoo.reaktive.scheduler.submit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A primary dispose to be used from bindable objects
 */
abstract class MainThreadDisposable : Disposable {
    private val disposed = AtomicBoolean()

    override val isDisposed: Boolean get() = disposed.get()

    override fun dispose() {
        // compareAndSet makes onDispose run at most once, even with repeated or concurrent dispose
        // calls.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose()
            } else {
                // Off the main thread the cleanup is handed to a worker
                mainScheduler.submit(0L) { onDispose() }
            }
        }
    }

    /**
     * Runs at most once, and synchronously when disposed on the main thread.
     */
    protected abstract fun onDispose()
}
