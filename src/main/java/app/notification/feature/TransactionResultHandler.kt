/*
 * Handles a notification click once its string result arrives by logging the click, then choosing
 * an effect from the notification's transaction payload.
 */
package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.Notification

class TransactionResultHandler(
        val viewModel: NotificationViewModel,
        val notification: Notification
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.analyticsService.logNotificationClicked(notification)

        // purchase and direct with status success emit Navigate, and topup with success emits
        // Dismiss; these types with any other status emit nothing. Any other type, or no payload
        // at all, shows the notification. For example, topup with status failed gives no effect,
        // while a null payload gives ShowNotification.
        when (notification.transactionPayload?.transactionType) {
            "purchase" -> {
                if (notification.transactionPayload?.status == "success") {
                    viewModel.effects.onNext(NotificationView.Effect.Navigate)
                }
            }
            "direct" -> {
                if (notification.transactionPayload?.status == "success") {
                    viewModel.effects.onNext(NotificationView.Effect.Navigate)
                }
            }
            "topup" -> {
                if (notification.transactionPayload?.status == "success") {
                    viewModel.effects.onNext(NotificationView.Effect.Dismiss)
                }
            }
            else -> viewModel.effects.onNext(NotificationView.Effect.ShowNotification(notification))
        }
    }

}
