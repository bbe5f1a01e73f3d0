/*
 * Declares tracking calls for the purchase-with-purchase screen, its views, its promo view and its
 * back action, plus the wallet top-up button and picking a subscription.
 */
package app.analytics2

import app.model.ContentSummary
import my.com.fendavel.melneza.core.data.entity.Entitlement

/**
 * Purchase-with-purchase views and subscription choices.
 */
interface SubscriptionTrackingListener {
    fun trackTopUpButtonClick(walletBalance: String)
    fun trackPurchaseWithPurchaseScreen()
    fun trackPurchaseWithPurchaseView(purchaseObjectType: String)
    fun trackPurchaseWithPurchasePromoView(njoiObject: ContentSummary)
    fun trackPurchaseWithPurchaseBack()
    /**
     * Gets the pressed button's text together with the chosen entitlement package.
     */
    fun onSubscriptionSelected(buttonText: String, entitlementPackage: Entitlement.Package)
}
