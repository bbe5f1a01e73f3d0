/*
 * Forwards a Play services task failure to the Reaktive emitter as an error, which ends the
 * stream.
 */
package app.notification2

import com.google.android.gms.tasks.OnFailureListener
import com.badoo.reaktive.observable.ObservableEmitter

internal class FailureListener(
    private val observer: ObservableEmitter<String>,
    parent: PushService.TokenSource
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        observer.onError(it)
    }
}
