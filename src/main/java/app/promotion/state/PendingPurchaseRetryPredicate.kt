/*
 * Retries only PENDING_PURCHASE content errors while attempt is below 7, e.g. attempt 6 retries
 * and attempt 7 stops.
 */
package app.promotion.state

import app.model.ContentException

object PendingPurchaseRetryPredicate : (Int, Throwable) -> Boolean {
    override fun invoke(attempt: Int, throwable: Throwable): Boolean {
        return attempt < 7 && (throwable is ContentException && throwable.code == "PENDING_PURCHASE")
    }

}
