/*
 * Koin provider that builds a VideoRepository on the ApiClient registered under the "deClient"
 * qualifier. A definition with that exact qualifier must exist in the scope.
 */
package app.di.modules

import app.di.dsl.KoinHelper
import app.network.api.VideoRepository
import app.network.http.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeClientProvider : (Scope, ParametersHolder) -> VideoRepository {
    override fun invoke(scope: Scope, param: ParametersHolder): VideoRepository {
        val httpClient = scope.get<ApiClient>(KoinHelper.qualifier("deClient"))
        return VideoRepository(httpClient)
    }
}
