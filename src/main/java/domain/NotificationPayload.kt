package domain

import notification.InAppNotification

/**
 * Marks the payload a notification carries.
 */
interface NotificationPayload : InAppNotification
