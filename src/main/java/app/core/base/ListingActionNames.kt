package app.core.base

import app.home.swimlane2.SwimLaneContract.SwimLaneAction
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary
import my.com.fendavel.melneza.presentation.common.adapter.ListingAdapter

// What the listing coordinator reads from each open action: the content opened and where it was
// opened from (the lane or header title; for a pack, whether a promotion was current).

val SwimLaneAction.OpenBundle.content: BundleCard
    get() = bundle

val SwimLaneAction.OpenBundle.origin: String
    get() = headerTitle

val SwimLaneAction.OpenPack.content: OfferSummary
    get() = pack

val SwimLaneAction.OpenPack.origin: Boolean
    get() = hasCurrent

val SwimLaneAction.OpenMovie.content: PackageCard
    get() = movie

val SwimLaneAction.OpenMovie.origin: String
    get() = swimLaneTitle

val SwimLaneAction.OpenChannel.content: ChannelSummary
    get() = channel

val SwimLaneAction.OpenChannel.origin: String
    get() = swimLaneTitle

val SwimLaneAction.OpenPromotion.origin: String
    get() = headerTitle

// The id each content kind is opened by
val BundleCard.documentId: String
    get() = bundleId

val OfferSummary.documentId: String
    get() = id

val PackageCard.documentId: String
    get() = packageAssetId

val ChannelSummary.documentId: String
    get() = id

val PromotionSummary.documentId: String
    get() = id

/**
 * Takes the item at index out of the list shown.
 */
fun ListingAdapter.removeAt(index: Int) {
    updateItems(items.toMutableList().apply { removeAt(index) })
}
