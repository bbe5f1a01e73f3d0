// Stand-in for the main scheduler of Reaktive's Android build (reaktive-android), which is not served at
// 1.2.3: the JVM build's main scheduler is a plain background thread.
package com.badoo.reaktive.scheduler

import android.os.Handler
import android.os.Looper

/**
 * A Reaktive scheduler that runs tasks on Android's main thread (the main Looper), installed with
 * overrideSchedulers(main = { MainLooperScheduler() }).
 */
class MainLooperScheduler : Scheduler {

    private val handler = Handler(Looper.getMainLooper())

    override fun newExecutor(): Scheduler.Executor = object : Scheduler.Executor {
        private val tasks = mutableListOf<Runnable>()

        @Volatile
        private var disposed = false

        override val isDisposed: Boolean get() = disposed

        override fun submit(delayMillis: Long, task: () -> Unit) {
            post(delayMillis, task)
        }

        override fun submitRepeating(startDelayMillis: Long, periodMillis: Long, task: () -> Unit) {
            fun repeat() {
                task()
                post(periodMillis, ::repeat)
            }
            post(startDelayMillis, ::repeat)
        }

        private fun post(delayMillis: Long, task: () -> Unit) {
            if (disposed) return
            val runnable = object : Runnable {
                override fun run() {
                    synchronized(tasks) { tasks.remove(this) }
                    if (!disposed) task()
                }
            }
            synchronized(tasks) { tasks.add(runnable) }
            handler.postDelayed(runnable, delayMillis.coerceAtLeast(0))
        }

        override fun cancel() {
            synchronized(tasks) {
                tasks.forEach(handler::removeCallbacks)
                tasks.clear()
            }
        }

        override fun dispose() {
            disposed = true
            cancel()
        }
    }

    override fun destroy() {}
}
