package app.domain.data.service.analytics

/**
 * The app's analytics service as the listener factories ask for it; the one implementation also
 * receives every screen event.
 */
interface AnalyticsService
