/*
 * Feeds a lane whose source is chosen on each read of content. A set customPath goes to
 * getTrending; otherwise a set playlistId goes to getGenres; with neither, getTrending gets an
 * empty string. Loaded items are passed on unfiltered, ignoring the filter and the rebuild flag,
 * and refresh only records a custom-listing analytics event.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.model.ContentSummary
import app.repository.ContentService
import com.badoo.reaktive.observable.Observable

class CustomSwimLanePresenter(
    val playlistId: String?,
    val customPath: String?,
    swimLaneTitle: String,
    analyticsService: CheckoutTrackingListener,
    contentRepository: ContentService
) : SwimLanePresenter(swimLaneTitle, analyticsService, contentRepository) {

    override val titleKey: String
        get() = "LISTING_PAGE_TITLE_CUSTOM"

    override val content: Observable<List<ContentSummary>>
        get() {
            return customPath?.let {
                repository.getTrending(customPath)
            } ?: playlistId?.let {
                repository.getGenres(playlistId)
            } ?: repository.getTrending("")
        }

    override fun applyItems(njoiObjects: List<ContentSummary>, s: String?, b: Boolean) {
        items.onNext(njoiObjects)
    }

    override fun refresh() {
        analyticsService.trackCustomListing()
    }
}
