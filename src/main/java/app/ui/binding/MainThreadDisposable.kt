package app.ui.binding

import android.os.Looper
import com.badoo.reaktive.disposable.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import Disposable
import r.c.a.e.s_2
import r.c.a.e.t_2

/**
 * A primary dispose to be used from bindable objects
 */
abstract class MainThreadDisposable : b {
    private val disposed = AtomicBoolean()

    override fun d(): Boolean = disposed.get()

    override fun dispose() {
        // compareAndSet makes onDispose run at most once, even with repeated or concurrent dispose
        // calls.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose()
            } else {
                // Off the main thread the cleanup is handed to a worker
                val worker = t_2.b().a()
                worker.q(0L, s_2({ onDispose() }, worker))
            }
        }
    }

    /**
     * Runs at most once, and synchronously when disposed on the main thread.
     */
    protected abstract fun onDispose()
}
