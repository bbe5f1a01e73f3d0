/*
 * Turns a home-tab OpenDeeplinkAlt event into a DeeplinkUpdated event on the container's view
 * model by parsing its url first; a url that parses to null, any other event, or a null container
 * sends nothing.
 */
package app.home.coordinator

import app.deeplink.presenter.DeeplinkContract
import app.home.swimlane.PromotionProcessContract
import app.domain.DeepLink as DeepLinkParser

class DeeplinkListener(private val coordinator: HomeContainerCoordinator) :
    (PromotionProcessContract.PromotionEvent) -> Unit {

    override fun invoke(promotionEvent: PromotionProcessContract.PromotionEvent) {
        when (promotionEvent) {
            is PromotionProcessContract.PromotionEvent.OpenDeeplinkAlt -> DeepLinkParser.parse(promotionEvent.url)
                ?.let {
                    coordinator.containerFragment?.viewModel?.events?.onNext(DeeplinkContract.DeeplinkEvent.DeeplinkUpdated(it))
                }
            else -> Unit
        }
    }
}
