/*
 * Completes the emitter whenever the Play services task finishes, whatever its outcome. The task's
 * result is not read here.
 */
package app.notification2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.badoo.reaktive.observable.ObservableEmitter

internal class CompleteListener<TResult>(
    private val observer: ObservableEmitter<String>,
    parent: PushService.TokenSource
) : OnCompleteListener<String> {
    override fun onComplete(it: Task<String>) {
        observer.onComplete()
    }
}
