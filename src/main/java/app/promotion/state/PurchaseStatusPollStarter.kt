/*
 * Starts one status poll for the stored purchase's transaction and routes the result through
 * PurchaseStatusMapper; the Boolean input is ignored.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.User
import rx.flatMapSingle
import com.badoo.reaktive.observable.Observable

/**
 * viewModel is public so that PurchaseStatusMapper can read its ioScheduler through this instance.
 */
class PurchaseStatusPollStarter constructor(val viewModel: PurchaseViewModel, private val user: User, private val purchase: Purchase) : (Boolean) -> Observable<PurchaseStatus> {
    override fun invoke(value: Boolean): Observable<PurchaseStatus> {
        return viewModel.purchaseRepository.getPurchaseStatus(user, purchase.transactionId).flatMapSingle(PurchaseStatusMapper(this))
    }

}
