/*
 * Publishes a loaded notification list in order: it stops refreshing, emits the list, then sets
 * isEmpty and isDeleteEnabled from the items' isSelected flags.
 */
package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.Notification

class NotificationFlagsUpdater(val viewModel: NotificationViewModel) : Function1<List<Notification>, Unit> {
    override fun invoke(notifications: List<Notification>) {
        viewModel.isRefreshing.onNext(false)
        viewModel.notifications.onNext(notifications)

        // True when at least one item is unselected; an empty list makes both flags false.
        val noUnread = notifications?.firstOrNull { !it.isSelected }?.let { true } ?: false
        val hasSelected = notifications?.firstOrNull { it.isSelected }?.let { true } ?: false

        viewModel.isEmpty.onNext(noUnread)
        viewModel.isDeleteEnabled.onNext(hasSelected)
    }

}
