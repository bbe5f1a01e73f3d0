/*
 * Gives listing open actions and content cards shared property names. Code can then read an
 * action's content and the title of the listing it came from, or a card's id, without knowing each
 * type's own field name. Bundle and promotion actions take that title from the header title; pack,
 * movie and channel actions take it from the swim lane title.
 */
package app.core.base

import app.home.swimlane2.SwimLaneContract.SwimLaneAction
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary

/**
 * A listing action's content and the title of the listing it came from.
 */
internal val SwimLaneAction.OpenBundle.content get() = bundle
internal val SwimLaneAction.OpenBundle.origin get() = headerTitle
internal val SwimLaneAction.OpenPack.content get() = pack
internal val SwimLaneAction.OpenPack.origin get() = swimLaneTitle
internal val SwimLaneAction.OpenMovie.content get() = movie
internal val SwimLaneAction.OpenMovie.origin get() = swimLaneTitle
internal val SwimLaneAction.OpenChannel.content get() = channel
internal val SwimLaneAction.OpenChannel.origin get() = swimLaneTitle
/**
 * The promotion action gets an origin title here but no content property.
 */
internal val SwimLaneAction.OpenPromotion.origin get() = headerTitle

/**
 * The id a content item is opened by.
 */
internal val BundleCard.documentId get() = bundleId
internal val OfferSummary.documentId get() = id
/**
 * Package cards are opened by their package asset id. The other cards use their id, and bundles
 * use their bundle id.
 */
internal val PackageCard.documentId get() = packageAssetId
internal val ChannelSummary.documentId get() = id
internal val PromotionSummary.documentId get() = id
