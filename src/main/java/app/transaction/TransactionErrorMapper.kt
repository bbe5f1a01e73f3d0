/*
 * Turns any dismissed error type into Handled, whatever the type was.
 */
package app.transaction

import app.model.ErrorType
import app.transaction.TransactionContract.TransactionResult

object TransactionErrorMapper : (ErrorType) -> TransactionResult {
    override fun invoke(p1: ErrorType): TransactionResult = TransactionResult.Handled
}
