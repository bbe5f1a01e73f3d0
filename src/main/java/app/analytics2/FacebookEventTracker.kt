package app.analytics2

import app.analytics.AnalyticsApi
import app.localization2.Localizer

/**
 * Screen events for the Facebook provider.
 */
class FacebookEventTracker(
    analyticsProvider: AnalyticsApi,
    localizer: Localizer
) : AnalyticsTracker(analyticsProvider, localizer)
