package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.sfv.VideoResponse
import r.c.a.d.k0

interface VideoApi {

    /**
     * VideoRepository puts sfvId into the request path as is.
     */
    fun getVideo(sfvId: String): k0<BaseResponse<VideoResponse>>
}
