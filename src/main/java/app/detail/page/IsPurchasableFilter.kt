/*
 * Keeps a deep link only if it is navigable or a payment link.
 */
package app.detail.page

import app.domain.DeepLink

object IsPurchasableFilter : (DeepLink) -> Boolean {
  override fun invoke(deepLink: DeepLink): Boolean = deepLink.isNavigable() || deepLink.isPaymentLink()
}
