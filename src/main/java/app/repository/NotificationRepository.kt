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
}
