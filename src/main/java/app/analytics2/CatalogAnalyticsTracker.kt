package app.analytics2

import app.analytics.AnalyticsApi
import app.localization2.Localizer

/**
 * Screen events for the CleverTap provider.
 */
class CatalogAnalyticsTracker(
    analyticsProvider: AnalyticsApi,
    localizer: Localizer
) : AnalyticsTracker(analyticsProvider, localizer)
