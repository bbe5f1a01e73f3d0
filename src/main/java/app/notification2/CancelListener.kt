package app.notification2

import com.google.android.gms.tasks.OnCanceledListener
import r.c.a.d.m0

internal class CancelListener(
    private val observer: m0<String>,
    parent: PushService.TokenSource
) : OnCanceledListener {
    /**
     * A cancelled task ends the stream without an error.
     */
    override fun onCanceled() {
        observer.a()
    }
}
