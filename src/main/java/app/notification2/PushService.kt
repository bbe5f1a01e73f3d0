package app.notification2

import app.quarolin.session.SessionManager
import app.repository.SettingsRepository
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The push service backed by Firebase Cloud Messaging: topics are subscribed with saveToken, the
 * token is read with getToken (and sent to the backend through tokenRepository), clearSession
 * drops the token and with it every topic subscription.
 */
internal class PushService(val tokenRepository: SettingsRepository) : SessionManager {

    private fun messaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    override fun saveToken(token: String) {
        messaging().subscribeToTopic(token)
    }

    override fun getToken(): Observable<String> = TokenSource(this)

    override fun clearSession() {
        messaging().deleteToken()
    }

    /**
     * Emits the current token once, then completes; a failed lookup is an error.
     */
    internal class TokenSource(val outer: PushService) : Observable<String> {
        override fun subscribe(observer: ObservableObserver<String>) {
            val emitter = ObserverWrapper(observer)
            observer.onSubscribe(emitter)
            outer.messaging().token
                .addOnSuccessListener(StringSuccessListener<String>(emitter, this))
                .addOnFailureListener(FailureListener(emitter, this))
                .addOnCanceledListener(CancelListener(emitter, this))
                .addOnCompleteListener(CompleteListener<String>(emitter, this))
        }
    }
}
