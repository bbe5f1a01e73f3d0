/*
 * Feeds a lane from getSubtitles with an empty string and passes every loaded list to the view
 * unchanged, whatever filter is chosen. Refresh only records a bundle-listing analytics event
 * before the base class loads content.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.model.ContentSummary
import app.repository.ContentService
import com.badoo.reaktive.observable.Observable

class ListingSwimLanePresenter(
    swimLaneTitle: String,
    analyticsService: CheckoutTrackingListener,
    contentRepository: ContentService
) : SwimLanePresenter(swimLaneTitle, analyticsService, contentRepository) {

    override val titleKey: String
        get() = "LISTING_PAGE_TITLE_BUNDLE"

    override val content: Observable<List<ContentSummary>>
        get() = repository.getSubtitles("")

    override fun applyItems(njoiObjects: List<ContentSummary>, s: String?, b: Boolean) {
        items.onNext(njoiObjects)
    }

    override fun refresh() {
        analyticsService.trackBundleListing()
    }
}
