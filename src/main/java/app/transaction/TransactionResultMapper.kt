/*
 * Turns any accepted deep link into Handled and discards the link itself.
 */
package app.transaction

import app.domain.DeepLink
import app.transaction.TransactionContract.TransactionResult

object TransactionResultMapper : (DeepLink) -> TransactionResult {
    override fun invoke(p1: DeepLink): TransactionResult = TransactionResult.Handled
}
