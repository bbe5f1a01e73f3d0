package app.notification.feature

import app.domain.DeepLink

/**
 * A link to the notifications screen, after which the list is loaded again.
 */
internal fun DeepLink.isNotificationEvent() = isNotificationsLink()
