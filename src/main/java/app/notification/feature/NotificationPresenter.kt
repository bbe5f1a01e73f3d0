/*
 * Runs the notification listing screen: handleIntent turns view intents into analytics calls,
 * repository requests, or emissions on the subjects that getViewState hands to the view.
 * Destructive actions take two steps. A click emits an ErrorType for the view to confirm, and the
 * same ErrorType returning through dialogConfirms starts the repository call. latestNotification
 * carries the target of a single delete between the steps. Every load goes through
 * loadNotifications, which zips notifications with config and passes the mapped result to
 * NotificationsResultConsumer.
 */
package app.notification.feature

import app.analytics2.NotificationActionListener
import app.base.BaseViewModel
import app.model.ErrorType
import app.notifications.listing.NotificationListingFragment
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import app.rx.bindTo
import app.rx.deliverOn
import app.rx.filterWith
import app.rx.mapWith
import app.rx.newSubject
import app.rx.onTerminated
import app.rx.runOn
import app.rx.subscribeSafely
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

class NotificationPresenter(
    private val notificationRepository: NotificationRepository,
    private val configRepository: SettingsRepository,
    val analyticsService: NotificationActionListener
) : NotificationView, BaseViewModel() {
    /**
     * Set by each delete click and read by the confirm and dismiss handlers. Only the latest click
     * is kept, and while it is null a DELETE_NOTIFICATION confirm or dismiss does nothing.
     */
    private var latestNotification: Notification? = null

    private val state: ReplaySubject<NotificationView.Action> = newSubject(1)

    private val actions: PublishSubject<NotificationView.Event> = PublishSubject()

    /**
     * Starts false; viewCreated sets it true only when no list has been loaded yet.
     */
    private val isLoading: BehaviorSubject<Boolean> = BehaviorSubject(false)

    /**
     * Each emits the ErrorType of a pending action for the view to ask about. Delete-all reaches
     * the view through selectedItem, mark-all-read through error, and single delete through
     * current.
     */
    private val deleteResult: PublishSubject<ErrorType> = PublishSubject()
    private val dialogResult: PublishSubject<ErrorType> = PublishSubject()
    private val undoResult: PublishSubject<ErrorType> = PublishSubject()

    /**
     * Null means no list has been loaded yet, which viewCreated uses to decide whether to show
     * loading.
     */
    val notifications: BehaviorSubject<List<Notification>?> = BehaviorSubject(null)
    /**
     * Starts with InvalidNotification. A dismissed single delete re-emits the kept notification
     * here, and the view reads it through notificationList.
     */
    private val selectedNotification: BehaviorSubject<Notification> =
        BehaviorSubject(Notification.InvalidNotification)
    val isRefreshing: BehaviorSubject<Boolean> = BehaviorSubject(false)

    /**
     * Emits once for each Refresh event pushed into actions, and reaches the view as forceUpdate.
     */
    private val refreshTrigger: PublishSubject<Unit> = PublishSubject()

    val isEmpty: BehaviorSubject<Boolean> = BehaviorSubject(false)
    val isDeleteEnabled: BehaviorSubject<Boolean> = BehaviorSubject(false)

    /**
     * What a notification click leads to: a notification's detail, the account tab after a
     * successful purchase, or the first tab after a successful top-up.
     */
    val effects: PublishSubject<NotificationView.Effect> = PublishSubject()

    override fun effects(): Observable<NotificationView.Effect> = effects

    override fun getActions(): Observable<NotificationView.Action> = this.state

    override fun getViewState(): NotificationView.ViewState =
        object : NotificationView.ViewState {
            override fun forceUpdate(): Observable<Unit> = refreshTrigger

            override fun loading(): Observable<Boolean> = isLoading

            override fun refreshing(): Observable<Boolean> = isRefreshing

            override fun notifications(): Observable<List<Notification>?> = notifications

            override fun selectedItem(): Observable<ErrorType> = deleteResult

            override fun dialogVisible(): Observable<Boolean> = isEmpty

            override fun current(): Observable<ErrorType> = undoResult

            override fun error(): Observable<ErrorType> = dialogResult

            override fun notificationList(): Observable<Notification> = selectedNotification

            override fun done(): Observable<Boolean> = isDeleteEnabled
        }

    /**
     * Returns the subject itself, so callers push events into it directly; only Refresh events are
     * acted on.
     */
    override fun getEvents(): PublishSubject<NotificationView.Event> = this.actions

    override fun handleIntent(viewEvent: NotificationView.Intent): Disposable {
        resetDisposables(CompositeDisposable())
        // Throws ClassCastException for any other Intent type. Subscriptions made before this call
        // stay in the replaced composite. Everything added below, including the nested repository
        // calls, joins the new one.
        val intents = viewEvent as NotificationListingFragment.ViewIntents

        disposables.add(intents.viewCreated
            .subscribeSafely {
                // Only show the loading state while no notifications have been loaded yet.
                if (notifications.value == null) {
                    isLoading.onNext(true)
                    analyticsService.trackScreenView()
                } else {
                    isLoading.onNext(false)
                }
            })
        disposables.add(intents.deleteAllClicks
            .mapWith {
                analyticsService.trackDeleteAllClick()
                ErrorType.DELETE_ALL
            }.bindTo(deleteResult))
        disposables.add(intents.markAllReadClicks
            .mapWith {
                analyticsService.trackMarkAllReadClick()
                ErrorType.MARK_ALL_READ
            }.bindTo(dialogResult))
        disposables.add(intents.notificationClicks
            .subscribeSafely { notification ->
                disposables.add(notificationRepository.markAsRead(notification.id)
                    .runOn(ioScheduler)
                    .deliverOn(loadingScheduler)
                    .subscribeSafely(NotificationReadConsumer(this, notification)))
            })
        disposables.add(intents.deleteClicks
            .mapWith { notification ->
                latestNotification = notification
                analyticsService.trackDeleteClick(notification)
                ErrorType.DELETE_NOTIFICATION
            }.bindTo(undoResult))
        // Receives the ErrorType the view confirmed and starts the matching repository call.
        // DELETE_ALL and MARK_ALL_READ share NotificationsChangedConsumer, told apart by the
        // number passed.
        disposables.add(intents.dialogConfirms
            .subscribeSafely { action ->
                when (action) {
                    ErrorType.DELETE_ALL -> disposables.add(notificationRepository.deleteAll()
                        .runOn(ioScheduler)
                        .deliverOn(loadingScheduler)
                        .subscribeSafely(NotificationsChangedConsumer(0, this)))

                    ErrorType.DELETE_NOTIFICATION -> latestNotification?.let {
                        disposables.add(notificationRepository.deleteNotification(it.id)
                            .runOn(ioScheduler)
                            .deliverOn(loadingScheduler)
                            .subscribeSafely(NotificationDeletedConsumer(it, this)))
                    }

                    ErrorType.MARK_ALL_READ -> disposables.add(notificationRepository.markAllAsRead()
                        .runOn(ioScheduler)
                        .deliverOn(loadingScheduler)
                        .subscribeSafely(NotificationsChangedConsumer(1, this)))
                }
            })
        // Only records analytics with a fixed label, except for a single delete. In that case the
        // kept notification is also pushed back into selectedNotification.
        disposables.add(intents.dialogDismisses
            .subscribeSafely { event ->
                when (event) {
                    ErrorType.DELETE_ALL -> analyticsService.trackDeleteAllDialogDismiss("DIALOG_BACK_CTA")
                    ErrorType.DELETE_NOTIFICATION -> latestNotification?.let {
                        selectedNotification.onNext(it)
                        analyticsService.trackDeleteDialogDismiss(it, "DIALOG_BACK_CTA")
                    }
                    ErrorType.MARK_ALL_READ -> analyticsService.trackMarkAllReadDialogDismiss("DIALOG_BACK_CTA")
                }
            })
        // Pull-to-refresh passes isRefreshing so the indicator turns on. New-notification signals
        // and notification app events reload with null and show no indicator.
        disposables.add(intents.refreshes
            .subscribeSafely {
                loadNotifications(isRefreshing)
            })
        disposables.add(notificationRepository.observeNewNotifications()
            .subscribeSafely {
                loadNotifications(null)
            })
        disposables.add(actions.filterWith { it is NotificationView.Event.Refresh }
            .mapWith { Unit }.bindTo(refreshTrigger))
        disposables.add(intents.appEvents
            .filterWith { it.isNotificationEvent() }
            .subscribeSafely {
                loadNotifications(null)
            })

        return disposables
    }

    /**
     * Loads the list again, without the refresh indicator.
     */
    fun reload() = loadNotifications(null)

    /**
     * Each call adds an independent subscription, so overlapping loads are not cancelled. zip
     * pairs the two sources by emission index, so nothing is delivered until both notifications
     * and config have emitted. NotificationStateMapper maps the pair before
     * NotificationsResultConsumer gets it on loadingScheduler, and ResetLoadingAction runs on
     * termination.
     */
    private fun loadNotifications(refreshing: BehaviorSubject<Boolean>?) {
        refreshing?.onNext(true)
        disposables.add(
            zip(
                notificationRepository.getNotifications(),
                configRepository.observeConfig(),
                NotificationConfigCombiner
            )
                .mapWith(NotificationStateMapper)
                .runOn(ioScheduler)
                .deliverOn(loadingScheduler)
                .onTerminated(ResetLoadingAction(refreshing))
                .subscribeSafely(NotificationsResultConsumer(this)))
    }
}
