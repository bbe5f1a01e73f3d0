/*
 * Builds an HttpClientCall from request and response data that already exist, and provides reified
 * receive helpers that turn a call or response body into a requested type.
 */
package io.ktor.client.call

import io.ktor.client.HttpClient
import io.ktor.client.request.DefaultHttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.statement.DefaultHttpResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.utils.io.ByteReadChannel

@InternalAPI
@Suppress("FunctionName")
public fun HttpClientCall(
    client: HttpClient,
    requestData: HttpRequestData,
    responseData: HttpResponseData
): HttpClientCall = HttpClientCall(client).apply {
    request = DefaultHttpRequest(this, requestData)
    response = DefaultHttpResponse(this, responseData)

    // A body that is not a ByteReadChannel is stored under the customResponse attribute. Channel
    // bodies are not stored there.
    if (responseData.body !is ByteReadChannel) {
        attributes.put(HttpClientCall.customResponse, responseData.body)
    }
}

@Suppress("UNUSED_PARAMETER")
public suspend fun call(
    client: HttpClient,
    block: suspend HttpRequestBuilder.() -> Unit = {}
): HttpClientCall {
    // error always throws IllegalStateException, so this function never returns and never uses its
    // parameters.
    error("Unbound [HttpClientCall] is deprecated. Consider using [request<HttpResponse>(block)] in instead.")
}

/**
 * The reified T is turned into type info for the non-generic receive, and that result is cast back
 * to T.
 */
public suspend inline fun <reified T> HttpClientCall.receive(): T = receive(typeInfo<T>()) as T

public suspend inline fun <reified T> HttpResponse.receive(): T = call.receive<T>()
