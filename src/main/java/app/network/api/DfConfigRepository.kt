/*
 * Implements DfConfigApi by handing the caller's URL straight to ApiClient.get with the wrapped
 * config serializer, adding no error handling or extra query values.
 */
package app.network.api

import app.network.http.ApiClient
import my.com.fendavel.melneza.core.data.entity.api.digitalfortress.DfConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import com.badoo.reaktive.observable.Observable

class DfConfigRepository(
    private val httpClient: ApiClient
) : DfConfigApi {

    override fun fetchDfConfig(jsonUrl: String): Observable<BaseResponse<DfConfigResponse>> {
        return httpClient.get(jsonUrl, BaseResponse.serializer(DfConfigResponse.serializer()))
    }
}
