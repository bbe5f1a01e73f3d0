package app.network.api

import app.network.http.ApiClient
import com.badoo.reaktive.observable.Observable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import my.com.fendavel.melneza.core.data.entity.api.njoi.ErrorResponse

/**
 * GET [path] decoded with [deserializationStrategy]; query parameters and headers are optional.
 */
fun <T> ApiClient.getSerialObject(path: String, deserializationStrategy: DeserializationStrategy<T>,
                                  params: Map<String, String>? = null, headers: Map<String, String>? = null): Observable<T> =
    get(path, deserializationStrategy, params, headers)

/**
 * GET [path] with optional query parameters and no extra headers.
 */
fun <T> ApiClient.get(path: String, deserializationStrategy: DeserializationStrategy<T>,
                      queryParams: Map<String, String>? = null): Observable<T> =
    get(path, deserializationStrategy, queryParams, null)

/**
 * POST [body] (serialized with [serializer]) to [path], decoded with [deserializationStrategy].
 */
fun <T, U> ApiClient.postSerial(path: String, deserializationStrategy: DeserializationStrategy<U>, body: T,
                                headers: Map<String, String>?, serializer: SerializationStrategy<T>?): Observable<U> =
    post(path, deserializationStrategy, body, headers, serializer)

// The error entry's fields under their JSON key names.
val ErrorResponse.Error.errorTitle: String? get() = title
val ErrorResponse.Error.errorCode: String? get() = code
val ErrorResponse.Error.errorDescription: String? get() = description
val ErrorResponse.Error.errorDebugDescription: String? get() = debugDescription
