package app.notification2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import r.c.a.d.m0

internal class CompleteListener<TResult>(
    private val observer: m0<String>,
    parent: PushService.TokenSource
) : OnCompleteListener<String> {
    /**
     * This runs whether the task succeeded, failed or was cancelled.
     */
    override fun onComplete(it: Task<String>) {
        observer.a()
    }
}
