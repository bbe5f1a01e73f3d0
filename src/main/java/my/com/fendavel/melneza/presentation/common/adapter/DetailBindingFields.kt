/*
 * Adds extension properties that expose views of generated row bindings under id-style names and
 * route values into their setters. Each val only forwards to a property of the binding, and each
 * var forwards to its setter; all but one var throw UnsupportedOperationException when read.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import app.localization2.Localizer
import app.model.OnboardingContent
import app.model.PromotionalContent
import app.model.PurchaseOffer
import app.ui.binding2.ChannelDetailBinding2
import app.ui.binding2.CheckableItemBinding
import app.ui.binding2.OnboardingItemBaseBinding
import app.ui.binding2.SwimLaneItemBaseBinding
import app.ui.binding2.TopUpItemBinding
import offers.model.SelectableObject

/**
 * The detail and purchase rows' views under the names of their layouts' ids; the bound values
 * are write-only.
 */
internal val CheckableItemBinding.tvDuration get() = durationText
internal val CheckableItemBinding.tvOfferPrice get() = priceText
internal val CheckableItemBinding.clItemTopUpRoot get() = container
internal var CheckableItemBinding.selection: SelectableObject<PurchaseOffer>?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setSelection(value)

internal val ChannelDetailBinding2.tvDetailChannelsStbNumber get() = title

internal val SwimLaneItemBaseBinding.clSwimLaneItemContainer get() = imageContainer
internal val SwimLaneItemBaseBinding.cvSwimLaneItemPreviewContainer get() = previewCard
internal val SwimLaneItemBaseBinding.ivSwimLaneItemPreview get() = thumbnail
internal val SwimLaneItemBaseBinding.ivPlayIcon get() = playIcon
internal val SwimLaneItemBaseBinding.flSwimLaneItemRoot get() = previewFrame
internal var SwimLaneItemBaseBinding.swimLaneItem: PromotionalContent?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setSwimLaneItem(value)

internal val TopUpItemBinding.tvDisplayText get() = valueText
/**
 * clItemTopUpRoot also exists on CheckableItemBinding. Kotlin picks the extension by the
 * receiver's static type, so the same name yields container there and clUsageTrajectory here.
 */
internal val TopUpItemBinding.clItemTopUpRoot get() = clUsageTrajectory

/**
 * Unlike the other vars here, this one reads back through getItem, so it can be queried after
 * being set.
 */
internal var OnboardingItemBaseBinding.item: OnboardingContent?
    get() = getItem()
    set(value) = setItem(value)

/**
 * A localized message.
 */
internal fun Localizer.message(key: String) = localize(key)
