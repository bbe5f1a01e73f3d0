package app.notification2

import android.util.Log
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

    /**
     * Null when Firebase has not been set up in this process; the calls then do what they would
     * offline: nothing, and getToken fails.
     */
    private fun messaging(): FirebaseMessaging? = try {
        FirebaseMessaging.getInstance()
    } catch (e: IllegalStateException) {
        Log.e("PushService", "Firebase messaging unavailable: ${e.message}")
        null
    }

    override fun saveToken(token: String) {
        messaging()?.subscribeToTopic(token)
    }

    override fun getToken(): Observable<String> = TokenSource(this)

    override fun clearSession() {
        messaging()?.deleteToken()
    }

    /**
     * Emits the current token once, then completes; a failed or unavailable lookup is an error.
     */
    internal class TokenSource(val outer: PushService) : Observable<String> {
        override fun subscribe(observer: ObservableObserver<String>) {
            val emitter = ObserverWrapper(observer)
            observer.onSubscribe(emitter)
            val messaging = outer.messaging()
            if (messaging == null) {
                emitter.onError(IllegalStateException("Firebase messaging unavailable"))
                return
            }
            messaging.token
                .addOnSuccessListener(StringSuccessListener<String>(emitter, this))
                .addOnFailureListener(FailureListener(emitter, this))
                .addOnCanceledListener(CancelListener(emitter, this))
                .addOnCompleteListener(CompleteListener<String>(emitter, this))
        }
    }
}
