package app.analytics2

import app.analytics.AnalyticsApi
import app.localization2.Localizer

/**
 * Screen events for the Firebase provider.
 */
class NjoiAnalyticsTracker(
    provider: AnalyticsApi,
    localizer: Localizer
) : AnalyticsTracker(provider, localizer)
