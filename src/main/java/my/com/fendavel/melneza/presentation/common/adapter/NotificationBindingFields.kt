package my.com.fendavel.melneza.presentation.common.adapter

import app.ui.binding2.NotificationItemBinding
import my.com.fendavel.melneza.core.data.entity.Notification

/**
 * A notification row's views under the names of its layout's ids; the notification is
 * write-only.
 */
internal val NotificationItemBinding.tvNotificationItemDetailText get() = detailText
internal val NotificationItemBinding.ivNotificationDetailNext get() = nextIcon
internal val NotificationItemBinding.clNotificationItemRoot get() = root
internal var NotificationItemBinding.notification: Notification?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setNotification(value)
