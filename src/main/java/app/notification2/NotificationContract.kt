package app.notification2

/**
 * The push messaging the Firebase service drives: set up on create, torn down on destroy, and fed
 * every message and new token.
 */
interface NotificationContract {
    fun setup()
    fun clean()
    fun onMessageReceived(messageData: Map<String, String>)
    fun onNewToken(token: String)

    // The names the messaging service calls them by
    fun start() = setup()
    fun stop() = clean()
    fun handleMessage(messageData: Map<String, String>) = onMessageReceived(messageData)
    fun registerToken(token: String) = onNewToken(token)
}

typealias MessagingService = NotificationContract
