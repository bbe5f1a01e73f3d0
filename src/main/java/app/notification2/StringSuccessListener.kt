/*
 * When the token task succeeds, emits the token downstream and sends it through the parent's token
 * repository, with TokenUpdatedFunction handling each repository result.
 */
package app.notification2

import com.google.android.gms.tasks.OnSuccessListener
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.subscribe

internal class StringSuccessListener<TResult>(
    private val observer: ObservableEmitter<String>,
    private val parent: PushService.TokenSource
) : OnSuccessListener<String> {
    override fun onSuccess(topic: String) {
        observer.onNext(topic)
        parent.outer.tokenRepository.sendToken(topic)
            .subscribe(onNext = TokenUpdatedFunction)
    }
}
