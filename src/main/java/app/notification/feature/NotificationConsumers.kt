package app.notification.feature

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
 * Gives each loaded notification its tag's image.
 */
typealias NotificationStateMapper = AnnouncementMapper

/**
 * After all notifications are deleted (0) or all marked read (1): the list is loaded again.
 */
class NotificationsChangedConsumer(
    val change: Int,
    val viewModel: NotificationViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.reload()
    }
}
