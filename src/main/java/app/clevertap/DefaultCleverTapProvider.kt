/*
 * Backs a notification repository with the CleverTap inbox and CleverTap push handling. Each inbox
 * operation is a Reaktive observable that stores the kind of change it requested in pendingAction
 * before it calls the SDK. The listener installed by clearNotifications reads that value when the
 * SDK reports an inbox update and decides what to emit on the update subject and the badge-count
 * subject. The unread and read counts are captured only when notifications is subscribed, so that
 * call must come before a bulk mark or delete for the listener's countdown to reach zero.
 */
package app.clevertap

import app.analytics.isDebug
import app.analytics.credentials
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.App
import app.network.api.NotificationRepository
import app.quarolin.environment.config.EnvironmentConfig
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableFromFunction
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI

class DefaultCleverTapProvider(
        private val context: Context,
        environment: EnvironmentConfig
) : NotificationRepository {

    /**
     * Looked up on each access rather than cached, so init and every later call see whether an
     * instance exists once credentials are set.
     */
    private val cleverTap: CleverTapAPI? get() = CleverTapAPI.getDefaultInstance(context)

    /**
     * Starts at false and is only ever given true, by inbox initialisation or an inbox update. As
     * a BehaviorSubject it gives late subscribers the latest value.
     */
    private val unreadLiveData: BehaviorSubject<Boolean> = BehaviorSubject(false)
    /**
     * A PublishSubject keeps no value, so badgeCount subscribers see only counts emitted after
     * they subscribe.
     */
    private val countLiveData: PublishSubject<Int> = PublishSubject()
    /**
     * Set from the snapshot in notifications. It is decremented once per update callback during
     * MARK_ALL_ITEMS, and readCount is decremented the same way during DELETE_ALL_READ.
     */
    private var unreadCount = 0
    private var readCount = 0

    /**
     * Holds the last operation requested and is never reset, so every later SDK update is read
     * according to it.
     */
    private var pendingAction: PendingAction? = null

    init {
        // Credentials and log level are applied only when no default instance exists yet. The
        // instance is then fetched again and its inbox initialised.
        if (cleverTap == null) {
            val credentials = environment.credentials
            CleverTapAPI.changeCredentials(credentials.accountId, credentials.token, credentials.region)
            CleverTapAPI.setDebugLevel(if (environment.isDebug) CleverTapAPI.LogLevel.DEBUG else CleverTapAPI.LogLevel.OFF)
            cleverTap?.let {
                it.initializeInbox()
            }
        }
    }

    override fun removeContents(notificationId: String): Observable<String> = observableFromFunction {
        pendingAction = PendingAction.DELETE_IETM
        cleverTap?.deleteInboxMessage(notificationId)
        notificationId
    }

    override val notifications: Observable<List<CleverTapNotification>>
        get() = observableFromFunction {
            cleverTap?.let { cleverTap ->
                val all = cleverTap.allInboxMessages
                // These counts drive the countdown in the inbox listener. For example, 3 unread
                // here lets a later mark-all emit true after its third update callback.
                unreadCount = all.filter { !it.isRead }.size
                readCount = all.filter { it.isRead }.size
                countLiveData.onNext(unreadCount)
                // Each message's data is turned into a string and decoded as a
                // CleverTapNotification. With no instance the result is an empty list.
                all.map { App.json.decodeFromString(CleverTapNotification.serializer(), it.data.toString()) }
            } ?: emptyList()
        }

    override val notificationsEnabled: Observable<Boolean>
        get() = unreadLiveData

    override val topics: Observable<List<String>>
        get() {
            return observableFromFunction {
                // Set on subscription, before any message is marked, so the update callbacks that
                // follow count down unreadCount.
                pendingAction = PendingAction.MARK_ALL_ITEMS
                cleverTap?.let {
                    it.allInboxMessages.filter { item -> !item.isRead }.map { item ->
                        cleverTap?.let { api ->
                            api.markReadInboxMessage(api.getInboxMessageForId(item.messageId))
                        }
                        // Emits the ids of the messages that were unread when the inbox was read.
                        item.messageId
                    }
                } ?: emptyList()
            }
        }

    override val badgeCount: Observable<Int>
        get() = countLiveData


    override val recentKeys: Observable<List<String>>
        get() {
            // Unlike the other operations, this is set when the property is read, even if the
            // observable is never subscribed.
            pendingAction = PendingAction.DELETE_ALL_READ
            return observableFromFunction {
                cleverTap?.let {
                    it.allInboxMessages.filter { item -> item.isRead }.map { item ->
                        cleverTap?.deleteInboxMessage(item.messageId)
                        // A null message id is reported as an empty string.
                        item.messageId ?: ""
                    }
                } ?: emptyList()
            }
        }

    override fun markAsRead(notificationId: String): Observable<String> = observableFromFunction {
        pendingAction = PendingAction.MARK_SINGLE_ITEM
        cleverTap?.let { it.markReadInboxMessage(it.getInboxMessageForId(notificationId)) }
        notificationId
    }

    override fun clearNotifications() {
        cleverTap?.let {
            // Only registers the update listener. With no instance, no listener is installed and
            // the subjects never emit from SDK updates.
            it.setCTNotificationInboxListener(object : CTInboxListener {
                override fun inboxMessagesDidUpdate() {
                    when (pendingAction) {
                        PendingAction.DELETE_IETM -> unreadLiveData.onNext(true)
                        PendingAction.MARK_SINGLE_ITEM -> unreadLiveData.onNext(true)
                        PendingAction.MARK_ALL_ITEMS -> {
                            // Example: unreadCount 2 becomes 1 on the first callback and 0 on the
                            // second, which emits true. Any extra callbacks push it below zero.
                            if (--unreadCount == 0) {
                                unreadLiveData.onNext(true)
                            }
                        }
                        PendingAction.DELETE_ALL_READ -> {
                            if (--readCount == 0) {
                                unreadLiveData.onNext(true)
                            }
                        }
                        null -> unreadLiveData.onNext(true)
                    }
                    // Negative counts are not published. During DELETE_ALL_READ the unchanged
                    // unread count is published again.
                    if (unreadCount >= 0) {
                        countLiveData.onNext(unreadCount)
                    }

                }

                override fun inboxDidInitialize() = unreadLiveData.onNext(true)
            })
        }
    }

    override fun registerPushToken(token: String): Observable<Unit> = observableFromFunction {
        cleverTap?.let { it.pushFcmRegistrationId(token, true) }
    }

    override fun matchesFilter(data: Map<String, String>): Boolean {
        return if (data.isNotEmpty()) {
            val extras = Bundle().apply {
                data.forEach { putString(it.key, it.value) }
            }
            // This key alone decides whether the payload is treated as a CleverTap push.
            val isNJoiPush = extras.containsKey("wzrk_pn")

            if (isNJoiPush) {
                // Channels exist only from Android O onward, and this channel is created again on
                // every matching push.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val notificationChannel =
                            NotificationChannel("MELNEZA_Notification", "Notification", importance)
                    notificationChannel.description = "AlraZo App - Notification"
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                // Hands the push to the first instance matching the "wzrk_acct_id" account id (or the
                // default one); with no instance map, an instance is obtained for the account id. A
                // failure while a matching instance handles the push is swallowed.
                CleverTapAPI.createNotification(context, extras, -1000)

                // Records a viewed event after rendering. The method returns true even when no
                // default instance exists.
                CleverTapAPI.getDefaultInstance(context)?.let { it.pushNotificationViewedEvent(extras) }
                true
            } else {
                false
            }
        } else {
            // Empty data never matches and causes no work.
            false
        }
    }

    /**
     * The values stored in pendingAction, which tell the inbox listener which request caused an
     * update.
     */
    enum class PendingAction {
        MARK_ALL_ITEMS, DELETE_ALL_READ, DELETE_IETM, MARK_SINGLE_ITEM
    }

}
