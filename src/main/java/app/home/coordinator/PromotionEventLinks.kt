package app.home.coordinator

import app.home.swimlane.PromotionProcessContract.PromotionEvent

/**
 * The in-app link a home lane hands to the container.
 */
internal val PromotionEvent.OpenDeeplinkAlt.url get() = deeplink
