package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification
import com.badoo.reaktive.observable.Observable

interface NotificationRepository {

    fun getTopics(): Observable<List<String>>

    fun getNotificationsEnabled(): Observable<Boolean>

    fun getRecentKeys(): Observable<List<String>>

    fun getBadgeCount(): Observable<Int>

    /**
     * Unlike the other getters, the list itself may be null, so callers must handle null apart
     * from an empty list.
     */
    fun getNotifications(): Observable<List<CleverTapNotification>?>

    fun getTitle(notificationId: String): Observable<String>

    fun getNotificationBody(notificationId: String): Observable<String>

    fun markAsRead(notificationId: String): Observable<Unit>

    /**
     * Unlike markAsRead, this returns no Observable, so callers get no completion or error value back.
     */
    fun clearNotifications()

    fun matchesFilter(notification: Map<String, String>?): Boolean
}
