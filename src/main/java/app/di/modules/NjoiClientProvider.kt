/*
 * Koin provider that builds an NjoiApiClient on the ApiClient registered under the "njoiClient"
 * qualifier. A definition with that exact qualifier must exist.
 */
package app.di.modules

import app.di.dsl.KoinHelper
import app.network.api.NjoiApiClient
import app.network.http.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NjoiClientProvider : (Scope, ParametersHolder) -> NjoiApiClient {
    override fun invoke(scope: Scope, param: ParametersHolder): NjoiApiClient {
        val httpClient = scope.get<ApiClient>(KoinHelper.qualifier("njoiClient"))
        return NjoiApiClient(httpClient)
    }
}
