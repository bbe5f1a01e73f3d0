/*
 * Turns a polling tick into a failed stream carrying a PENDING_PURCHASE ContentException; the tick
 * value is ignored.
 */
package app.promotion.state

import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfError

class PendingPurchaseError constructor(private val status: PurchaseStatus) : (Long) -> Observable<PurchaseStatus> {
    override fun invoke(tick: Long): Observable<PurchaseStatus> {
        val error =
                ContentException(
                        code = "PENDING_PURCHASE",
                        debugDescription = status.reason ?: "")

        return observableOfError(error)
    }

}
