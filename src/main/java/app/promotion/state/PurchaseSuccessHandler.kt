/*
 * Ends a successful poll: it clears pendingPurchase, then emits PurchaseSucceeded with the
 * transaction id of the purchase it was built with; the received status is not read.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus

class PurchaseSuccessHandler constructor(private val viewModel: PurchaseViewModel, private val purchase: Purchase) : (PurchaseStatus) -> Unit {
    override fun invoke(purchaseStatus: PurchaseStatus) {
        viewModel.pendingPurchase = null
        viewModel.navigationEvents.onNext(
                PurchaseEvents.PurchaseEvent.PurchaseSucceeded(purchase.transactionId)
        )
    }

}
