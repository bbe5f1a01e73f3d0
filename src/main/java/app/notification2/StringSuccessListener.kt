package app.notification2

import com.google.android.gms.tasks.OnSuccessListener
import q.x
import r.c.a.d.m0

internal class StringSuccessListener<TResult>(
    private val observer: m0<String>,
    private val parent: PushService.TokenSource
) : OnSuccessListener<String> {
    override fun onSuccess(topic: String) {
        // The value is emitted to the observer first, then sent through tokenRepository.
        observer.e(topic)
        parent.outer.tokenRepository.sendToken(topic)
            .x(onNext = TokenUpdatedFunction)
    }
}
