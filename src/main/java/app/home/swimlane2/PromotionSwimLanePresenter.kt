/*
 * Swim lane for promotions. Content is read from repository.getPromotions each time the getter
 * runs, applyItems forwards the list to items and ignores title and enablePlaybackPosition, and
 * refresh only tracks the promotion listing view.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.model.ContentSummary
import app.repository.ContentService
import com.badoo.reaktive.observable.Observable

class PromotionSwimLanePresenter(
    swimLaneTitle: String,
    analyticsService: CheckoutTrackingListener,
    contentRepository: ContentService
) : SwimLanePresenter (swimLaneTitle, analyticsService, contentRepository) {

    override val titleKey: String get() = "LISTING_PAGE_TITLE_PROMOTION"

    override val content: Observable<List<ContentSummary>> get() {
        return repository.getPromotions("")
    }

    override fun applyItems(njoiObjects: List<ContentSummary>, title: String?, enablePlaybackPosition: Boolean) {
        items.onNext(njoiObjects)
    }

    override fun refresh() {
        analyticsService.trackPromotionListing()
    }
}
