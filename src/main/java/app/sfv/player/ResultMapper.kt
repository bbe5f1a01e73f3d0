/*
 * Maps any error type to the Idle effect, whichever error arrived.
 */
package app.sfv.player

import app.model.ErrorType

object ResultMapper : (ErrorType) -> SfvContract.Effect {
    override fun invoke(error: ErrorType): SfvContract.Effect = SfvContract.Effect.Idle
}
