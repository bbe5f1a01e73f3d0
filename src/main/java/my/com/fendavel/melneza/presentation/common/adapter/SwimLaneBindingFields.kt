package my.com.fendavel.melneza.presentation.common.adapter

import app.model.ContentSummary
import app.ui.binding2.ChannelItemBaseBinding
import app.ui.binding2.ListingTimerBaseBinding
import app.ui.binding2.ScrollingPageBindingBase
import app.model.EntitledPromotion
import app.ui.binding2.SwimLaneItemBinding2
import app.ui.binding2.SwimLanePackageBinding
import app.ui.binding2.SwimLanePairBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * The lane item bindings' views under the names of their layouts' ids; the bound values are
 * write-only.
 */
internal val SwimLaneItemBinding2.swimLaneItemLayout get() = root
internal val SwimLaneItemBinding2.cvSwimLaneItemPreviewContainer get() = previewCard
// The binding keeps the image (tagged binding_1) in playIcon and the view with id ivPlayIcon in previewImage.
internal val SwimLaneItemBinding2.ivSwimLaneItemPreview get() = playIcon
internal val SwimLaneItemBinding2.ivPlayIcon get() = previewImage

internal val SwimLanePackageBinding.swimLanePackageLayout get() = root
// The view with id flSwimLaneItemPreviewContainer is the binding's imageContainer (its slot 7).
internal val SwimLanePackageBinding.flSwimLaneItemPreviewContainer get() = imageContainer
internal val SwimLanePackageBinding.ivSwimLaneItemPreview get() = packageImage
internal val SwimLanePackageBinding.cvSwimLanePackageContainer get() = card

internal val SwimLanePairBinding.pairLayoutOne get() = clHomePairWrapper1
internal val SwimLanePairBinding.pairLayoutTwo get() = swimLaneContainerFrameDisabled
internal val SwimLanePairBinding.ivHomePairPreview1 get() = ivContentPreview1
internal val SwimLanePairBinding.ivHomePairPreview2 get() = ivContentPreview2
internal var SwimLanePairBinding.itemOne: ContentSummary?
    get() = mItemOne
    set(value) = setItemOne(value)
internal var SwimLanePairBinding.itemTwo: ContentSummary?
    get() = mItemTwo
    set(value) = setItemTwo(value)

/**
 * A home row's "see all" text.
 */
internal var ScrollingPageBindingBase.seeAllText: String?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setTitleText(value)

/**
 * An adapter event as (event, payload).
 */
internal operator fun <T> BaseAdapter.Event<T>.component1() = event
internal operator fun <T> BaseAdapter.Event<T>.component2() = payload

internal val SwimLaneItemBinding2.clSwimLaneItemImageContainer get() = root
internal val SwimLanePackageBinding.clSwimLaneItemImageContainer get() = root

/**
 * The listing tiles' views under the names of their layouts' ids.
 */
internal val ChannelItemBaseBinding.clChannelListingLogoWrapper get() = container
internal val ChannelItemBaseBinding.cvHomePairImageContainer1 get() = previewCard
internal val ChannelItemBaseBinding.tvChannelItemTitle get() = titleText
internal val ChannelItemBaseBinding.ivHomePairPreview1 get() = logoImage
internal var ChannelItemBaseBinding.channelItem: ContentSummary?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setChannelItem(value)

internal val ListingTimerBaseBinding.tvEntitledPromotionDeadline get() = deadlineText
internal val ListingTimerBaseBinding.clListingTimerRootLayout get() = timerLayout!!
internal var ListingTimerBaseBinding.listingTimer: EntitledPromotion?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setListingTimer(value)
