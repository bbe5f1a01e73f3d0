/*
 * Fetches a video from a path built from sfvId and reshapes HTTP failures into a ContentException
 * before they reach subscribers. getVideo issues the request through ApiClient and hooks
 * handleNjoiMiddlewareError in via onErrorResumeNext, so successful responses pass through
 * untouched while errors are replaced by a new error Observable. The handler parses the failed
 * response body with the shared App.json instance to pull out error fields supplied by the API.
 */
package app.network.api

import app.App
import app.network.http.ApiClient
import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ErrorResponse
import my.com.fendavel.melneza.core.data.entity.api.sfv.VideoResponse
import my.com.fendavel.melneza.core.data.network.exception.HttpException
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfError
import com.badoo.reaktive.observable.onErrorResumeNext

class VideoRepository(
    private val httpClient: ApiClient
) : VideoApi {

    override fun getVideo(sfvId: String): Observable<BaseResponse<VideoResponse>> {
        // Every request sends site=njoi in the map given to get. The error handler is passed to
        // onErrorResumeNext together with the request.
        return httpClient.get("/sfv/api/v1/$sfvId", BaseResponse.serializer(
            VideoResponse.serializer()), mapOf("site" to "njoi")).onErrorResumeNext(::handleNjoiMiddlewareError)
    }

    // Turns HTTP failures into a ContentException, preferring the first error in the response body.
    private fun handleNjoiMiddlewareError(error: Throwable): Observable<BaseResponse<VideoResponse>> {
        // Every ContentException built below is tagged API, whichever branch builds it.
        val errorType = ContentException.ErrorType.API

        // Errors that are not HttpException go to observableOfError unchanged.
        return when (error) {
            is HttpException -> {
                // Fallback kept when there is no body or the body lists no errors: the HTTP
                // exception's message becomes the error code and the text fields stay empty.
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

                // A null body skips parsing, so the fallback above is emitted.
                if (responseBody != null) {
                    try {
                        // The body must decode as a BaseResponse wrapping ErrorResponse; a body of
                        // any other shape throws and lands in the catch below.
                        val baseResponse = App.json.decodeFromString(
                            BaseResponse.serializer(
                                ErrorResponse.serializer()
                            ), responseBody
                        )

                        // Only the first error is used, and a null or empty list keeps the
                        // fallback. Example: errors [A, B] yield A's code and texts, with any null
                        // field of A becoming an empty string.
                        baseResponse.response.errors?.firstOrNull()?.let {
                            exception = ContentException(
                                errorType = errorType,
                                throwable = error.cause,
                                errorCode = it.errorCode.orEmpty(),
                                errorTitle = it.errorTitle.orEmpty(),
                                errorDescription = it.errorDescription.orEmpty(),
                                errorDebugDescription = it.errorDebugDescription.orEmpty(),
                                statusCode = error.statusCode
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // After a parse failure the exception is rebuilt with the fallback's
                        // fields, so subscribers see the HTTP-level code rather than the parse
                        // error.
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

                // The HttpException itself is not attached; only its cause, status code and, in
                // the fallback, its message are carried over.
                observableOfError(exception)
            }
            else -> observableOfError(error)
        }
    }
}
