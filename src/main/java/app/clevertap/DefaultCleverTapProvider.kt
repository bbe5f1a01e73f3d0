package app.clevertap

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.network.api.NotificationRepository
import app.quarolin.environment.config.EnvironmentConfig
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.core.data.entity.api.clevertap.CleverTapNotification
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableFromFunction
import r.e.a.a.l
import r.e.a.a.p_2
import r.e.a.a.q_2
import r.e.a.a.v0.c

class DefaultCleverTapProvider(
        private val context: Context,
        environment: EnvironmentConfig
) : NotificationRepository {

    /**
     * Re-read on every access, so later reads can return an instance where an earlier one returned
     * null.
     */
    private val cleverTap: q_2? get() = q_2.j(context)

    private val unreadLiveData: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val countLiveData: PublishSubject<Int> = PublishSubject()
    private var unreadCount = 0
    private var readCount = 0

    private var pendingAction: PendingAction? = null

    init {
        // Credentials are registered only when no instance is available yet. The property is then
        // read again rather than reusing the first null result.
        if (cleverTap == null) {
            val credentials = environment.credentials
            q_2.d(credentials.accountId, credentials.token, credentials.region)
            q_2.c_3 = (if (environment.isDebug) q_2.f.OFF else q_2.f.DEBUG).a
            cleverTap?.let {
                it.b_4.h.a()
            }
        }
    }

    override fun removeContents(notificationId: String): Observable<String> = observableFromFunction {
        pendingAction = PendingAction.DELETE_IETM
        cleverTap?.f(notificationId)
        notificationId
    }

    override val notifications: Observable<List<CleverTapNotification>>
        get() = observableFromFunction {
            cleverTap?.let { cleverTap ->
                val all = cleverTap.h()
                // These snapshots seed the counters that the listener in clearNotifications
                // decrements once per callback.
                unreadCount = all.filter { !it.k }.size
                readCount = all.filter { it.k }.size
                countLiveData.onNext(unreadCount)
                // Each item's field is converted to a string and parsed as a
                // CleverTapNotification.
                all.map { r.g.a.f.a.g().a(CleverTapNotification.serializer(), it.f.toString()) }
            } ?: emptyList()
        }

    override val notificationsEnabled: Observable<Boolean>
        get() = unreadLiveData

    override val topics: Observable<List<String>>
        get() {
            return observableFromFunction {
                // Set inside the deferred block, so the action is recorded only when the returned
                // work runs.
                pendingAction = PendingAction.MARK_ALL_ITEMS
                cleverTap?.let {
                    it.h().filter { item -> !item.k }.map { item ->
                        cleverTap?.let { api ->
                            api.p(api.l(item.l))
                        }
                        item.l
                    }
                } ?: emptyList()
            }
        }

    override val badgeCount: Observable<Int>
        get() = countLiveData


    override val recentKeys: Observable<List<String>>
        get() {
            // Set when the property is read, before the returned work runs.
            pendingAction = PendingAction.DELETE_ALL_READ
            return observableFromFunction {
                cleverTap?.let {
                    it.h().filter { item -> item.k }.map { item ->
                        cleverTap?.f(item.l)
                        // A null id becomes an empty string, so the list holds only non-null
                        // strings.
                        item.l ?: ""
                    }
                } ?: emptyList()
            }
        }

    override fun getNotificationBody(notificationId: String): Observable<String> = observableFromFunction {
        pendingAction = PendingAction.MARK_SINGLE_ITEM
        cleverTap?.let { it.p(it.l(notificationId)) }
        notificationId
    }

    override fun clearNotifications() {
        cleverTap?.let {
            (it.b_4.g as p_2).a = object : l {
                override fun a() {
                    when (pendingAction) {
                        PendingAction.DELETE_IETM -> unreadLiveData.onNext(true)
                        PendingAction.MARK_SINGLE_ITEM -> unreadLiveData.onNext(true)
                        PendingAction.MARK_ALL_ITEMS -> {
                            // Each callback during a mark-all decrements the unread snapshot. The
                            // flag fires only when it reaches exactly zero; for example, 3 unread
                            // items need 3 callbacks.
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
                    // Skips publishing the count once more callbacks have arrived than the
                    // snapshot counted.
                    if (unreadCount >= 0) {
                        countLiveData.onNext(unreadCount)
                    }

                }

                override fun b() = unreadLiveData.onNext(true)
            }
        }
    }

    override fun markAsRead(token: String): Observable<Unit> = observableFromFunction {
        cleverTap?.let { it.b_4.l.j(token, c.a.FCM, true) }
    }

    override fun matchesFilter(data: Map<String, String>): Boolean {
        return if (data.isNotEmpty()) {
            val extras = Bundle().apply {
                data.forEach { putString(it.key, it.value) }
            }
            // Only pushes carrying this key are handled; anything else returns false.
            val isNJoiPush = extras.containsKey("wzrk_pn")

            if (isNJoiPush) {
                // Notification channels exist only from API 26. The channel is created again on
                // every matching push, and the platform treats an existing id as an update.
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

                val accountId = extras.getString("wzrk_acct_id")
                val instances = q_2.e
                if (instances != null) {
                    // Hand the push to the first instance matching the account id (or the default one)
                    for (key in instances.keys) {
                        val instance = q_2.e[key]
                        if (instance != null && (accountId == null && instance.b_4.a.m || instance.g() == accountId)) {
                            // A failure while handling the push is swallowed, and the loop still
                            // stops at the first matching instance.
                            try {
                                instance.b_4.l.b(context, extras, -1000)
                            } catch (ignored: Throwable) {
                            }
                            break
                        }
                    }
                } else {
                    // With no instance map, an instance is obtained for the account id.
                    q_2.e(context, accountId, null)?.let {
                        it.b_4.l.b(context, extras, -1000)
                    }
                }

                // This runs whichever branch handled the push, and true marks the push as consumed
                // here.
                q_2.j(context)?.let { it.b_4.e.n(extras) }
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    enum class PendingAction {
        MARK_ALL_ITEMS, DELETE_ALL_READ, DELETE_IETM, MARK_SINGLE_ITEM
    }

}
