/*
 * Koin provider that builds a DfConfigRepository on the ApiClient registered under the "dfClient"
 * qualifier. A definition with that exact qualifier must exist in the scope.
 */
package app.di.modules

import app.di.dsl.KoinHelper
import app.network.api.DfConfigRepository
import app.network.http.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DfClientProvider : (Scope, ParametersHolder) -> DfConfigRepository {
    override fun invoke(scope: Scope, param: ParametersHolder): DfConfigRepository {
        val httpClient = scope.get<ApiClient>(KoinHelper.qualifier("dfClient"))
        return DfConfigRepository(httpClient)
    }
}
