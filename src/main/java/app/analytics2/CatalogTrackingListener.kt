/*
 * Declares the home-catalogue callbacks with no behaviour. AnalyticsTracker's same-named methods
 * turn each into a provider event, sending SwimLaneConfig, ContentSummary and PromoBanner
 * arguments as their toString text.
 */
package app.analytics2

import app.model.ContentSummary
import app.model.PromoBanner
import app.model.SwimLaneConfig

/**
 * Home catalogue events: swim lanes, banners, content and wallet clicks.
 */
interface CatalogTrackingListener {
    fun onCatalogSwimLaneShown(swimLaneConfig: SwimLaneConfig)
    fun trackCatalogNavigationBack()
    fun trackCatalogLinkNavigation()
    fun onCatalogPageChanged(index: Int)
    fun onSwimLaneItemClicked(swimLaneConfig: SwimLaneConfig, njoiObject: ContentSummary)
    fun trackHeroSlideNavigation(njoiObject: ContentSummary)
    /**
     * The only screen call in this set; AnalyticsTracker reports it through trackAction, not as a
     * named event.
     */
    fun trackFeaturedScreen()
    fun trackRetry()
    fun trackSwimLaneViewed(laneIndex: Int)
    fun trackBannerClicked(banner: PromoBanner)
    fun trackContentClicked(swimLaneConfig: SwimLaneConfig, content: ContentSummary)
    fun trackSwimLaneClicked(swimLaneConfig: SwimLaneConfig)
    fun trackWalletBalanceClicked(walletBalance: String)
}
