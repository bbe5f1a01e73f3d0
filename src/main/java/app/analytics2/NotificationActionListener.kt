package app.analytics2

import my.com.fendavel.melneza.core.data.entity.Notification

/**
 * Inbox actions: delete, mark read and their dialogs.
 */
interface NotificationActionListener {
    fun trackNotificationButtonClick(buttonNameKey: String)
    fun trackNotificationDelete(notification: Notification)
    fun trackMarkAllNotificationsRead()
    fun trackNotificationDeleteConfirm(notification: Notification, buttonNameKey: String)
    fun trackMarkReadConfirm(buttonNameKey: String)
    fun trackScreenView()
    fun trackDeleteAllClick()
    fun trackMarkAllReadClick()
    fun trackDeleteClick(notification: Notification)
    fun trackDeleteAllDialogDismiss(buttonNameKey: String)
    fun trackDeleteDialogDismiss(notification: Notification, buttonNameKey: String)
    fun trackMarkAllReadDialogDismiss(buttonNameKey: String)

    /** A delete dialog's button pressed for a notification. */
    fun logDeleteDialog(notification: Notification, buttonNameKey: String)
    /** A notification in the inbox list tapped. */
    fun logNotificationClicked(notification: Notification)
}
