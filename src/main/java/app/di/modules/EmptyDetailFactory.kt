/*
 * Koin factory returning a new FirebaseDynamicLinkHandler on each call. It takes nothing from the
 * scope or the parameters.
 */
package app.di.modules

import app.dynamiclink.FirebaseDynamicLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyDetailFactory : (Scope, ParametersHolder) -> FirebaseDynamicLinkHandler {
    override fun invoke(s: Scope, p: ParametersHolder): FirebaseDynamicLinkHandler {

        return FirebaseDynamicLinkHandler()
    }

}
