package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification
import com.badoo.reaktive.observable.Observable

interface NotificationRepository {

    val topics: Observable<List<String>>

    val notificationsEnabled: Observable<Boolean>

    val recentKeys: Observable<List<String>>

    val badgeCount: Observable<Int>

    /**
     * Unlike the other getters, the list itself may be null, so callers must handle null apart
     * from an empty list.
     */
    val notifications: Observable<List<CleverTapNotification>>

    /**
     * Deletes the inbox message and emits its id.
     */
    fun removeContents(notificationId: String): Observable<String>

    fun markAsRead(notificationId: String): Observable<String>

    fun registerPushToken(token: String): Observable<Unit>

    /**
     * Unlike the actions above, this returns no Observable, so callers get no completion or error value back.
     */
    fun clearNotifications()

    fun matchesFilter(notification: Map<String, String>): Boolean
}
