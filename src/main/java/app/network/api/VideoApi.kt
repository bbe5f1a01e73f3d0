/*
 * Declares one call that fetches a video response by its sfvId as an Observable.
 */
package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.sfv.VideoResponse
import com.badoo.reaktive.observable.Observable

interface VideoApi {

    fun getVideo(sfvId: String): Observable<BaseResponse<VideoResponse>>
}
