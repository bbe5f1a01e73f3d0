/*
 * Declares one call that fetches a config response, wrapped in BaseResponse, from a URL the caller
 * supplies.
 */
package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.digitalfortress.DfConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import com.badoo.reaktive.observable.Observable

interface DfConfigApi {

    fun fetchDfConfig(jsonUrl: String): Observable<BaseResponse<DfConfigResponse>>
}
