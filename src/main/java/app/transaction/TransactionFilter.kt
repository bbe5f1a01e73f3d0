/*
 * Lets through only deep links that are navigable or payment links.
 */
package app.transaction

import app.domain.DeepLink

object TransactionFilter : (DeepLink) -> Boolean {
    override fun invoke(p1: DeepLink): Boolean = p1.isNavigable() || p1.isPaymentLink()
}
