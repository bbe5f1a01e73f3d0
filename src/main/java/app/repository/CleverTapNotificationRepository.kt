/*
 * Adapts the provider's notification streams to the app's NotificationRepository. Most calls pass
 * a provider stream through unchanged. getNotifications turns each raw CleverTapNotification into
 * a Notification with display text, a formatted date, image and action links, and a category tag.
 * Display text comes from the transaction payload, localized through Localizer, when there is one;
 * otherwise it comes from the content's own title and message. Refreshing is local:
 * refreshNotifications pushes into a PublishSubject that getRefreshTrigger exposes.
 */
package app.repository

import app.localization2.Localizer
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableFromFunction
import com.badoo.reaktive.subject.publish.PublishSubject
import java.time.Month
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload
import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification

class CleverTapNotificationRepository(
    private val cleverTapProvider: app.network.api.NotificationRepository,
    private val localizationService: Localizer
) : app.repository.NotificationRepository {

    private val notificationsEnabled: Observable<Boolean> = cleverTapProvider.notificationsEnabled
    private val unreadCount: Observable<Int> = cleverTapProvider.badgeCount
    /**
     * PublishSubject keeps no last value, so a refresh pushed before anyone subscribes to
     * getRefreshTrigger is lost.
     */
    private val refreshTrigger: PublishSubject<Unit> = PublishSubject()

    override fun getUnreadCount(): Observable<Int> = unreadCount

    override fun observeNewNotifications(): Observable<Boolean> = notificationsEnabled

    override fun markAsRead(notificationId: String): Observable<String> = cleverTapProvider.markAsRead(notificationId)

    override fun deleteAll(): Observable<List<String>> = cleverTapProvider.recentKeys

    override fun deleteNotification(notificationId: String): Observable<String> = cleverTapProvider.removeContents(notificationId)

    /**
     * refreshTrigger.onNext(Unit) is called only inside the block given to observableFromFunction.
     * getRefreshTrigger returns this same object.
     */
    override fun refreshNotifications(): Observable<Unit> = observableFromFunction { refreshTrigger.onNext(Unit) }

    override fun markAllAsRead(): Observable<List<String>> = cleverTapProvider.topics

    override fun getRefreshTrigger(): Observable<Unit> = refreshTrigger

    /**
     * Maps the response to domain entity [Notification]
     */
    override fun getNotifications(): Observable<List<Notification>> = cleverTapProvider.notifications.map { browserNotifications: List<CleverTapNotification> ->
        browserNotifications.map {
            var title = ""
            var message: String = ""
            var actionUrlAndroid: String? = null
            var actionUrl: String? = ""
            var imageUrl: String? = null
            // Only the first content entry is read, here and in every lookup below; a null
            // contents list leaves the payload, text, image and links at their defaults.
            val rawPayload: NotificationTransactionPayload? = it.msg.contents?.first()?.payload

            it.msg.contents?.first()?.let { content ->
                if (rawPayload != null) {
                    // The display model is a pair: first becomes the title and second the message.
                    val notificationDisplayModel = rawPayload.toNotificationDisplayModel(localizationService)
                    title = notificationDisplayModel.first
                    message = notificationDisplayModel.second
                } else {
                    title = content.title?.text ?: ""
                    message = content.message?.text ?: ""
                }
            }

            // it.date is read as whole epoch seconds and shown in the device's current time zone,
            // so the same notification can show a different day on another device.
            val createdDate = Instant.fromEpochSeconds(it.date, 0L).toLocalDateTime(TimeZone.currentSystemDefault())

            // The month labels are fixed here and not taken from localizationService, so the date
            // text is the same whatever the app language.
            val createdDateMonth = when (createdDate.month) {
                Month.JANUARY -> "Jan"
                Month.FEBRUARY -> "Feb"
                Month.MARCH -> "Mac"
                Month.APRIL -> "Apr"
                Month.MAY -> "Mei"
                Month.JUNE -> "Jun"
                Month.JULY -> "Jul"
                Month.AUGUST -> "Ogo"
                Month.SEPTEMBER -> "Sep"
                Month.OCTOBER -> "Okt"
                Month.NOVEMBER -> "Nov"
                Month.DECEMBER -> "Dis"
            }

            // The day is zero-padded to two digits: day 7 of August gives "07 Ogo " followed by
            // the year.
            val date = "${createdDate.dayOfMonth.toString().padStart(2, '0')} $createdDateMonth ${createdDate.year}"

            imageUrl = it.msg.contents?.first()?.media?.url

            // actionUrlAndroid stays null unless the action is enabled and the first link carries
            // an Android URL.
            if (it.msg.contents?.first()?.action?.enabled == true) {
                it.msg.contents?.first()?.action?.links?.first()?.url?.android?.url?.let { androidUrl ->
                    actionUrlAndroid = androidUrl
                }
            }

            // actionUrl starts as "" rather than null, so it stays "" when the action is missing
            // or disabled. When the action is enabled it becomes the first link's href, which may
            // be null.
            if (it.msg.contents?.first()?.action?.enabled == true) {
                actionUrl = it.msg.contents?.first()?.action?.links?.get(0)?.href
            }

            // categoryTag falls back to "announcement" when tags is null or empty or its first
            // entry is blank; otherwise the first tag is used as it is.
            Notification(
                it.id,
                title,
                message,
                it.isRead,
                date,
                imageUrl,
                actionUrlAndroid,
                actionUrl,
                categoryTag = if (it.tags.isNullOrEmpty() || it.tags?.first().isNullOrBlank()) {
                    "announcement"
                } else {
                    it.tags?.first() ?: "announcement"
                },
                rawPayload = rawPayload
            )
        }
    }
}
