/*
 * Koin factory creating a ThemeProvider from the context that KoinHelper.getContext returns for
 * the scope. Parameters are unused.
 */
package app.di.modules

import app.di.dsl.KoinHelper
import app.theme.ThemeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThemeFactory : (Scope, ParametersHolder) -> ThemeProvider {
    override fun invoke(scope: Scope, param: ParametersHolder): ThemeProvider {
        return ThemeProvider(KoinHelper.getContext(scope))
    }

}
