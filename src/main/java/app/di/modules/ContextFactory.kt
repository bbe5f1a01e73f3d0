/*
 * Koin factory creating a LocalizationServiceImpl from the context that KoinHelper.getContext
 * returns for the calling scope. Parameters are unused.
 */
package app.di.modules

import app.di.dsl.KoinHelper
import app.localization.LocalizationServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextFactory : (Scope, ParametersHolder) -> LocalizationServiceImpl {
    override fun invoke(scope: Scope, param: ParametersHolder): LocalizationServiceImpl {
        return LocalizationServiceImpl(KoinHelper.getContext(scope))
    }
}
