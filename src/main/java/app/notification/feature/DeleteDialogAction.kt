/*
 * Logs the delete-dialog confirm for the held notification to analytics; the received string is
 * unused.
 */
package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.Notification

class DeleteDialogAction(val notification: Notification, val viewModel: NotificationViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.analyticsService.logDeleteDialog(notification, "DIALOG_DELETE_CTA")
    }

}
