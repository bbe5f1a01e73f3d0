/*
 * Maps any deep link to the Idle effect, whatever it holds.
 */
package app.sfv.player

import app.domain.DeepLink

object StateMapper : (DeepLink) -> SfvContract.Effect {
    override fun invoke(link: DeepLink): SfvContract.Effect = SfvContract.Effect.Idle
}
