/*
 * Turns every deep link into CloseAction, whatever the link holds.
 */
package app.promotion.state

import app.domain.DeepLink

object ViewStateMapper: (DeepLink) -> PromotionContract.PaymentNavAction {
    override fun invoke(deepLink: DeepLink): PromotionContract.PaymentNavAction = PromotionContract.PaymentNavAction.CloseAction

}
