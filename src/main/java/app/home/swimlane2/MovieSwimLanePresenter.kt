/*
 * Swim lane for movies. Content comes from repository.getMovies, the title key is fixed,
 * applyItems passes the list straight to items without using title or enablePlaybackPosition, and
 * refresh only records the movie listing event.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.model.ContentSummary
import app.repository.ContentService
import com.badoo.reaktive.observable.Observable

class MovieSwimLanePresenter(
    swimLaneTitle: String,
    analyticsService: CheckoutTrackingListener,
    repository: ContentService
) : SwimLanePresenter(swimLaneTitle, analyticsService, repository) {

    override val titleKey: String get() = "LISTING_PAGE_TITLE_MOVIE"

    override val content: Observable<List<ContentSummary>> get() {
        return repository.getMovies("")
    }

    override fun applyItems(njoiObjects: List<ContentSummary>, title: String?, enablePlaybackPosition: Boolean) {
        items.onNext(njoiObjects)
    }

    override fun refresh() {
        analyticsService.trackMovieListing()
    }
}
