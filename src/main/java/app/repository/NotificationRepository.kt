package app.repository

import my.com.fendavel.melneza.core.data.entity.Notification
import r.c.a.d.k0

/**
 * Each query returns a k0 stream rather than a plain value.
 */
interface NotificationRepository {

    fun getNotifications(): k0<List<Notification>>
    fun getUnreadCount(): k0<Int>
    fun getNotificationsEnabled(): k0<Boolean>
    /**
     * Title and message are looked up per id, one stream per notification.
     */
    fun getNotificationTitle(notificationId: String): k0<String>
    fun getNotificationIds(): k0<List<String>>
    fun getNotificationMessage(notificationId: String): k0<String>
    fun refreshNotifications(): k0<Unit>
    fun getReadIds(): k0<List<String>>
    fun getRefreshTrigger(): k0<Unit>
}
