/*
 * Wraps a title and an optional pack again as Koin parameters, in that order, on every invocation.
 */
package app.di.modules

import app.model.EntitledPromotion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class PackProvider(
    owner: DradeVanFactory,
    scope: Scope,
    private val title: String,
    private val pack: EntitledPromotion?
) : () -> ParametersHolder {
    override fun invoke() =
        parametersOf(title, pack)
}
