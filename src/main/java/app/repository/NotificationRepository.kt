package app.repository

import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable

/**
 * Each query returns a Observable stream rather than a plain value.
 */
interface NotificationRepository {

    fun getNotifications(): Observable<List<Notification>>
    fun getUnreadCount(): Observable<Int>
    /** Emits whenever the inbox changes, new notifications included. */
    fun observeNewNotifications(): Observable<Boolean>
    /**
     * The inbox actions each emit once their work runs: marking one notification read emits its id.
     */
    fun markAsRead(notificationId: String): Observable<String>
    /** Deletes every read notification; emits their ids. */
    fun deleteAll(): Observable<List<String>>
    /** Deletes one notification; emits its id. */
    fun deleteNotification(notificationId: String): Observable<String>
    fun refreshNotifications(): Observable<Unit>
    /** Marks every unread notification read; emits their ids. */
    fun markAllAsRead(): Observable<List<String>>
    fun getRefreshTrigger(): Observable<Unit>
}
