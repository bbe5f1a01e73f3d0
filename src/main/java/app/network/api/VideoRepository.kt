package app.network.api

import app.App
import app.network.http.ApiClient
import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ErrorResponse
import my.com.fendavel.melneza.core.data.entity.api.sfv.VideoResponse
import my.com.fendavel.melneza.core.data.network.exception.HttpException
import q.j
import r.c.a.d.f2
import com.badoo.reaktive.observable.Observable

class VideoRepository(
    private val httpClient: ApiClient
) : VideoApi {

    override fun getVideo(sfvId: String): Observable<BaseResponse<VideoResponse>> {
        // Every request sends site=njoi in the map given to get. The error handler is passed to
        // j.r together with the request.
        return j.r(httpClient.get("/sfv/api/v1/$sfvId", BaseResponse.serializer(
            VideoResponse.serializer()), mapOf("site" to "njoi")), ::handleNjoiMiddlewareError)
    }

    // Turns HTTP failures into a ContentException, preferring the first error in the response body.
    private fun handleNjoiMiddlewareError(error: Throwable): Observable<BaseResponse<VideoResponse>> {
        // Every HttpException becomes an API-type ContentException, whatever its status code.
        val errorType = ContentException.ErrorType.API

        // Errors that are not HttpException go to f2.b unchanged.
        return when (error) {
            is HttpException -> {
                // This is the default result: the message becomes the code and the other texts
                // stay empty. It is kept when the body is missing, cannot be decoded, or lists no
                // errors.
                var exception = ContentException(
                    errorType = errorType,
                    throwable = error.cause,
                    errorCode = error.message.orEmpty(),
                    errorTitle = "",
                    errorDescription = "",
                    errorDebugDescription = "",
                    statusCode = error.statusCode
                )

                val responseBody = error.responseBody

                if (responseBody != null) {
                    try {
                        val baseResponse = App.json.decodeFromString(
                            BaseResponse.serializer(
                                ErrorResponse.serializer()
                            ), responseBody
                        )

                        // Only the first entry is used. A null or empty errors list keeps the
                        // default exception.
                        baseResponse.response.errors?.firstOrNull()?.let {
                            exception = ContentException(
                                errorType = errorType,
                                throwable = error.cause,
                                errorCode = it.errorTitle.orEmpty(),
                                errorTitle = it.errorCode.orEmpty(),
                                errorDescription = it.errorDescription.orEmpty(),
                                errorDebugDescription = it.errorDebugDescription.orEmpty(),
                                statusCode = error.statusCode
                            )
                        }
                    } catch (e: Exception) {
                        // A body that cannot be decoded rebuilds the same default exception, so
                        // the HTTP error still wins over a parse failure.
                        e.printStackTrace()
                        exception = ContentException(
                            errorType = errorType,
                            throwable = error.cause,
                            errorCode = error.message.orEmpty(),
                            errorTitle = "",
                            errorDescription = "",
                            errorDebugDescription = "",
                            statusCode = error.statusCode
                        )
                    }
                }

                f2.b(exception)
            }
            else -> f2.b(error)
        }
    }
}
