package app.promotion.state

import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import r.c.a.d.f2
import com.badoo.reaktive.observable.Observable

/**
 * The tick is ignored. A null status message becomes "".
 */
class PendingPurchaseError constructor(private val status: PurchaseStatus) : (Long) -> Observable<PurchaseStatus> {
    override fun invoke(tick: Long): Observable<PurchaseStatus> {
        val error =
                ContentException(
                        code = "PENDING_PURCHASE",
                        message = status.message ?: "")

        return f2.b(error)
    }

}
