/*
 * Declares listing-screen callbacks with no behaviour. In AnalyticsTracker, the six ...Screen
 * methods become trackAction screen views and the rest become named events.
 */
package app.analytics2

import app.model.ContentSummary

/**
 * Listing screens and the clicks on their titles and items.
 */
interface CheckoutTrackingListener {
    fun trackChannelListingScreen()
    fun trackPackageListingScreen()
    fun trackMovieListingScreen()
    fun trackBundleListingScreen()
    fun trackPromotionListingScreen()
    fun trackCustomListingScreen()
    fun trackListingItemView(listingName: String, njoiObject: ContentSummary)
    fun trackListingBack(listingName: String)
    /**
     * AnalyticsTracker sends both strings as given, under listing_name and selected_filter.
     */
    fun onCheckoutStep(listingName: String, selectedFilter: String)
    fun trackChannelListing()
    fun trackMovieListing()
    fun trackPackageListing()
    fun trackPackageDetailListing()
    fun trackBundleListing()
    fun trackPromotionListing()
    fun trackCustomListing()
    fun trackTitleClick(title: String)
    fun trackPromotionTitleClick()
    fun trackItemClick(title: String, njoiObject: ContentSummary)
    fun trackPromotionItemClick(njoiObject: ContentSummary)
}
