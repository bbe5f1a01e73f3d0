package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.FeatureNotification
import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload

/**
 * The list view model the notification helpers act on.
 */
typealias NotificationViewModel = NotificationPresenter

/**
 * After a notification is marked read: its click is tracked and the click's effect sent.
 */
typealias NotificationReadConsumer = TransactionResultHandler

/**
 * After a notification is deleted: the delete is tracked.
 */
typealias NotificationDeletedConsumer = DeleteDialogAction

/**
 * A loaded list: shown, with the mark-all-read and delete-all flags updated.
 */
typealias NotificationsResultConsumer = NotificationFlagsUpdater

/**
 * Gives each loaded notification its tag's image; with no notification feature configured, the
 * default (no tags) applies.
 */
object NotificationStateMapper : (Pair<List<Notification>, FeatureNotification?>) -> List<Notification> {
    override fun invoke(pair: Pair<List<Notification>, FeatureNotification?>): List<Notification> =
        AnnouncementMapper(Pair(pair.first, pair.second ?: FeatureNotification()))
}

/**
 * After all notifications are deleted (0) or all marked read (1): the list is loaded again.
 */
class NotificationsChangedConsumer(
    val change: Int,
    val viewModel: NotificationViewModel
) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        viewModel.reload()
    }
}

/**
 * The notification list's names for a notification's fields: the shown image is its icon, and a
 * read notification counts as selected for delete-all-read.
 */
internal var Notification.imageUrl: String?
    get() = iconUrl
    set(value) {
        iconUrl = value
    }

internal val Notification.isSelected get() = isRead

internal val Notification.Companion.InvalidNotification get() = Notification.EMPTY

/**
 * The kind of transaction a payment notification reports: purchase, direct or topup.
 */
internal val NotificationTransactionPayload.transactionType get() = type
