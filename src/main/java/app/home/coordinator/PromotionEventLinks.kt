package app.home.coordinator

import app.home.swimlane.PromotionProcessContract.PromotionEvent

/**
 * The in-app link a home lane hands to the container.
 */
internal val PromotionEvent.OpenDeeplinkAlt.url get() = deeplink

/**
 * The notifications tab's command stream.
 */
internal val app.notification.feature.NotificationView.events get() = getEvents()

/**
 * The settings tab's destination stream.
 */
internal val app.settings.feature.TopUpView.events get() = getEvents()
