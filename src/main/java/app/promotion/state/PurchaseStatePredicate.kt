/*
 * Accepts a deep link that is navigable or is a payment link.
 */
package app.promotion.state

import app.domain.DeepLink

object PurchaseStatePredicate: (DeepLink) -> Boolean {
    override fun invoke(deepLink: DeepLink): Boolean = deepLink.isNavigable() || deepLink.isPaymentLink()
}
