package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.PurchaseStatus

/**
 * Ends the polling at the first status that is no longer pending ("init").
 */
object PurchaseStatusPredicate : (PurchaseStatus) -> Boolean {
    override fun invoke(purchaseStatus: PurchaseStatus): Boolean = purchaseStatus.status != "init"
}
