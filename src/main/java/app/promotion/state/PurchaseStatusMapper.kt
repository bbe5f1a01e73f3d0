/*
 * Maps one polled purchase status to a stream: status "init" fails with PENDING_PURCHASE after
 * 5000 ms on the ioScheduler, and any other status is emitted at once.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import rx.flatMapSingle
import rx.timer
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf

class PurchaseStatusMapper constructor(private val pollStarter: PurchaseStatusPollStarter) : (PurchaseStatus) -> Observable<PurchaseStatus> {
    override fun invoke(purchaseStatus: PurchaseStatus): Observable<PurchaseStatus> {
        // The comparison is exact and case-sensitive, so only the literal "init" is delayed.
        return if (purchaseStatus.status ==
                "init") {
            // Still in "init" state: after a delay, fail with a pending-purchase error
            timer(5000L, pollStarter.viewModel.ioScheduler)
                    .flatMapSingle(PendingPurchaseError(purchaseStatus))
        } else {
            observableOf(purchaseStatus)
        }
    }

}
