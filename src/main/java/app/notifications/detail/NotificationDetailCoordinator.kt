package app.notifications.detail

/**
 * A notification's detail page is run by NotificationScreen.
 */
typealias NotificationDetailCoordinator = app.notification.NotificationScreen
