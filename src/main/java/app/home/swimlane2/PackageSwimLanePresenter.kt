/*
 * Swim lane for packages that switches between two listings through currentPackage. With no
 * package selected it shows every package from the repository; with one selected it shows that
 * package followed by its purchasePromotionListing. refresh tracks which of the two listings is
 * showing, and clearCurrent returns to the full list.
 */
package app.home.swimlane2

import app.repository.countdown
import app.analytics2.CheckoutTrackingListener
import app.model.ContentSummary
import app.model.EntitledPromotion
import app.repository.ContentService
import app.repository.WalletRepository
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf

class PackageSwimLanePresenter(
    swimLaneTitle: String,
    initialPackage: EntitledPromotion?,
    private val purchaseRepository: WalletRepository,
    analyticsService: CheckoutTrackingListener,
    contentRepository: ContentService
) : SwimLanePresenter (swimLaneTitle, analyticsService, contentRepository) {

    override val titleKey: String get() = "LISTING_PAGE_TITLE_PACKAGE"

    /**
     * Keeps the constructor value unchanged; only currentPackage is cleared by clearCurrent.
     */
    val initialPackage: EntitledPromotion? = initialPackage
    var currentPackage: EntitledPromotion? = initialPackage

    override fun currentPromotion(): EntitledPromotion? {
        return currentPackage
    }

    /**
     * As a getter, this is rebuilt on each read from the currentPackage of that moment. For a
     * package whose listing holds 3 entries, the result is 4 items with the package at index 0; a
     * null listing yields just the package.
     */
    override val content: Observable<List<ContentSummary>> get() {
        val current = currentPackage
        return if (current == null) {
            repository.getPackages("")
        } else {
            // The selected package comes first, followed by its own listing.
            val items = ArrayList<ContentSummary>(current.purchasePromotionListing.orEmpty())
            items.add(0, current)
            observableOf(items)
        }
    }

    override val playbackPosition: Observable<Long> get() {
        return purchaseRepository.countdown
    }

    override fun applyItems(njoiObjects: List<ContentSummary>, title: String?, enablePlaybackPosition: Boolean) {
        items.onNext(njoiObjects)
    }

    override fun clearCurrent(entitledPromotion: EntitledPromotion?) {
        currentPackage = null
    }

    override fun refresh() {
        if (currentPackage == null) {
            analyticsService.trackPackageListing()
        } else {
            analyticsService.trackPackageDetailListing()
        }
    }
}
