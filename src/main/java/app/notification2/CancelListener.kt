/*
 * Completes the Reaktive emitter when the Play services task is cancelled, ending the stream
 * without an error.
 */
package app.notification2

import com.google.android.gms.tasks.OnCanceledListener
import com.badoo.reaktive.observable.ObservableEmitter

internal class CancelListener(
    private val observer: ObservableEmitter<String>,
    parent: PushService.TokenSource
) : OnCanceledListener {
    override fun onCanceled() {
        observer.onComplete()
    }
}
