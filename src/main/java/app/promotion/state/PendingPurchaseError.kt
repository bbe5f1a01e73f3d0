package app.promotion.state

import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import r.c.a.d.f2
import r.c.a.d.k0

/**
 * The tick is ignored. A null status message becomes "".
 */
class PendingPurchaseError constructor(private val status: PurchaseStatus) : (Long) -> k0<PurchaseStatus> {
    override fun invoke(tick: Long): k0<PurchaseStatus> {
        val error =
                ContentException(
                        code = "PENDING_PURCHASE",
                        message = status.message ?: "")

        return f2.b(error)
    }

}
