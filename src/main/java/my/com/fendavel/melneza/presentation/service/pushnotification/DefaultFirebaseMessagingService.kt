/*
 * Firebase messaging service that passes push traffic on to a MessagingService resolved from Koin,
 * with this service given as its parameter. The delegate is started in onCreate and stopped in
 * onDestroy.
 */
package my.com.fendavel.melneza.presentation.service.pushnotification

import app.di.dsl.KoinHelper
import app.notification2.MessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class DefaultFirebaseMessagingService : FirebaseMessagingService() {
    private lateinit var messagingService: MessagingService

    override fun onCreate() {
        super.onCreate()

        messagingService = KoinHelper.getKoin(this)
            .get(MessagingService::class, null) { KoinHelper.parametersOf(this) } as MessagingService
        messagingService.start()
    }

    override fun onDestroy() {
        messagingService.stop()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only the message's data key-value map is passed on; the notification part of the message
        // is not forwarded.
        remoteMessage.data.also(messagingService::handleMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        messagingService.registerToken(token)
    }
}
