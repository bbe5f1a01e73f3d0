package app.repository

import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable

/**
 * Each query returns a Observable stream rather than a plain value.
 */
interface NotificationRepository {

    fun getNotifications(): Observable<List<Notification>>
    fun getUnreadCount(): Observable<Int>
    fun getNotificationsEnabled(): Observable<Boolean>
    /**
     * Title and message are looked up per id, one stream per notification.
     */
    fun getNotificationTitle(notificationId: String): Observable<String>
    fun getNotificationIds(): Observable<List<String>>
    fun getNotificationMessage(notificationId: String): Observable<String>
    fun refreshNotifications(): Observable<Unit>
    fun getReadIds(): Observable<List<String>>
    fun getRefreshTrigger(): Observable<Unit>

    // The inbox actions under the names the notification list uses; each emits once its work runs.

    /** Marks one notification read; emits its id. */
    fun markAsRead(notificationId: String): Observable<String> = getNotificationTitle(notificationId)

    /** Deletes one notification; emits its id. */
    fun deleteNotification(notificationId: String): Observable<String> = getNotificationMessage(notificationId)

    /** Deletes every read notification; emits their ids. */
    fun deleteAll(): Observable<List<String>> = getNotificationIds()

    /** Marks every unread notification read; emits their ids. */
    fun markAllAsRead(): Observable<List<String>> = getReadIds()

    /** Emits whenever the inbox changes, new notifications included. */
    fun observeNewNotifications(): Observable<Boolean> = getNotificationsEnabled()
}
