package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.digitalfortress.DfConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import r.c.a.d.k0

interface DfConfigApi {

    /**
     * jsonUrl is the whole request target handed to the HTTP client.
     */
    fun fetchDfConfig(jsonUrl: String): k0<BaseResponse<DfConfigResponse>>
}
