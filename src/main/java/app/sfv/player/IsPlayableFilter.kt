/*
 * Passes a deep link that is navigable, a payment or video link.
 */
package app.sfv.player

import app.domain.DeepLink

object IsPlayableFilter : (DeepLink) -> Boolean {
    override fun invoke(link: DeepLink): Boolean = with(link) {
        isNavigable() || isPaymentLink() || isVideoLink()
    }
}
