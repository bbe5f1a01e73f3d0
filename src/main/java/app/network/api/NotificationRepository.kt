package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification
import r.c.a.d.k0

interface NotificationRepository {

    fun getTopics(): k0<List<String>>

    fun getNotificationsEnabled(): k0<Boolean>

    fun getRecentKeys(): k0<List<String>>

    fun getBadgeCount(): k0<Int>

    /**
     * Unlike the other getters, the list itself may be null, so callers must handle null apart
     * from an empty list.
     */
    fun getNotifications(): k0<List<CleverTapNotification>?>

    fun getTitle(notificationId: String): k0<String>

    fun getNotificationBody(notificationId: String): k0<String>

    fun markAsRead(notificationId: String): k0<Unit>

    /**
     * Unlike markAsRead, this returns no k0, so callers get no completion or error value back.
     */
    fun clearNotifications()

    fun matchesFilter(notification: Map<String, String>?): Boolean
}
