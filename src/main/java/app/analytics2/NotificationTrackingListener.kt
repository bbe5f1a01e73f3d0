package app.analytics2

import my.com.fendavel.melneza.core.data.entity.Notification

/**
 * Notifications opened or dismissed, and the inbox screen.
 */
interface NotificationTrackingListener {
    fun onNotificationDismissed(notification: Notification)
    fun onNotificationOpened(notification: Notification)
    fun trackNotificationView(notification: Notification)
    fun trackNotificationNavigation()
    fun trackNotificationScreen()
}
