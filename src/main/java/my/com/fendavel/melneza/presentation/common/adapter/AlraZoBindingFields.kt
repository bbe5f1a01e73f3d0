package my.com.fendavel.melneza.presentation.common.adapter

import app.ui.binding2.AlraZoTimerBinding
import app.ui.binding2.InfographicBinding
import app.ui.binding2.PackageDetailBinding
import app.ui.binding2.PackageItemBindingBase
import my.com.fendavel.melneza.core.data.entity.Entitlement

/**
 * The account rows' views under the names of their layouts' ids; the bound values are
 * write-only.
 */
internal val AlraZoTimerBinding.btnAlraZoEntitledPromotionSeeMore get() = seeMoreButton
internal val AlraZoTimerBinding.tvAlraZoEntitledPromotionDeadline get() = deadlineText

internal val InfographicBinding.progressIndicator get() = infographicCustomProgressIndicator

internal val PackageItemBindingBase.ivNoSubscriptionPlaceholder get() = imageView
internal var PackageItemBindingBase.`package`: Entitlement.Package?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setPackage(value)

internal val PackageDetailBinding.pbPackageDuration get() = packageProgressBar
// The purchase button is the whole purchase container.
internal val PackageDetailBinding.btnPurchase get() = flPurchaseButtonContainer
internal var PackageDetailBinding.entitlement: Entitlement.Package?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setEntitlement(value)

/**
 * The account rows' clicks, each as a "click" event carrying the row.
 */
typealias EntitledPromotionItemMapper = app.listing.adapter.ItemTypeClickMapper
typealias InfographicItemMapper = app.listing.adapter.ItemTypeClickMapperSecond
typealias NoSubscriptionItemMapper = app.listing.adapter.ItemTypeClickMapperThird

/**
 * A package's values under the names the account rows use: the CTA label, the validity shown by
 * the infographic (days left of the maximum, segmented above the threshold), and the offers it
 * can be bought with, whose purchase button a subscribed package hides.
 */
internal val Entitlement.Package.buttonText get() = displayCtaName
internal val Entitlement.Package.threshold get() = segmentProgressThresholdValue
internal val Entitlement.Package.maximum get() = maxValidity
internal val Entitlement.Package.progress get() = progressValidity
internal val Entitlement.Package.purchaseListing get() = offers.takeIf { it.isNotEmpty() }
internal val Entitlement.Package.isSubscribed get() = shouldHidePurchaseButton
