package app.notification2

import com.google.android.gms.tasks.OnFailureListener
import r.c.a.d.m0

internal class FailureListener(
    private val observer: m0<String>,
    parent: PushService.TokenSource
) : OnFailureListener {
    /**
     * A failed task reaches the observer as an error.
     */
    override fun onFailure(it: Exception) {
        observer.b(it)
    }
}
