package app.home

import app.home.swimlane.PromotionProcessContract
import app.home.swimlane.PromotionProcessContract.PromotionEvent
import app.model.SwimLaneConfig
import my.com.fendavel.melneza.presentation.common.adapter.HomeAdapter
import app.model.BundleCard
import app.model.PackageCard

/**
 * The home events' payloads under the names HomeCoordinator reads: a lane header's item is its
 * lane, an opened item's swimLane is the lane it was found in (null when in none).
 */
internal val PromotionEvent.ShowDetails.item get() = config
internal val PromotionEvent.ShowTerms.item get() = config
internal val PromotionEvent.ShowSummary.item get() = config
internal val PromotionEvent.ShowReceipt.item get() = config
internal val PromotionEvent.ShowHelp.item get() = config
internal val PromotionEvent.ShowError.error get() = config

internal val PromotionEvent.OpenBundle.item get() = bundle
internal val PromotionEvent.OpenBundle.swimLane get() = config
internal val PromotionEvent.OpenPromotion.item get() = promotion
internal val PromotionEvent.OpenPromotion.swimLane get() = config
internal val PromotionEvent.OpenAfab.item get() = afab
internal val PromotionEvent.OpenAfab.swimLane get() = config
internal val PromotionEvent.OpenPack.item get() = pack
internal val PromotionEvent.OpenPack.swimLane get() = config
internal val PromotionEvent.OpenChannel.item get() = channel
internal val PromotionEvent.OpenChannel.swimLane get() = config

internal val PromotionEvent.OpenLink.link get() = url

/**
 * The id a bundle or movie card is opened by.
 */
internal val BundleCard.id get() = bundleId
internal val PackageCard.id get() = packageAssetId

/**
 * The home view model's navigation events.
 */
internal val PromotionProcessContract.events get() = getActions()

/**
 * Replaces the lanes the adapter shows.
 */
internal fun HomeAdapter.setItems(configs: List<SwimLaneConfig>) {
    items = configs
}
