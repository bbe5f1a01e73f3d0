/*
 * Sends GET and POST requests through one shared Ktor HttpClient and emits each decoded response
 * as a single item on a Reaktive Observable. post and get only choose a method and forward to
 * execute. execute builds the request from the base URL, path, query parameters, headers and
 * optional body, reads the reply as text and decodes it with the caller's strategy. Error
 * responses are rethrown as HttpException, and decode failures as the app's own
 * SerializationException.
 */
package app.network.http

import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.ServerResponseException
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import my.com.fendavel.melneza.core.data.network.exception.HttpException
import selvovo.coroutine.e
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.flatMapSingle
import com.badoo.reaktive.observable.observableOf

class KtorApiClient(private val baseUrl: String,
                    verbose: Boolean,
                    onLog: ((String) -> Unit)?) : ApiClient{

    /**
     * Built once per instance. JsonFeature with KotlinxSerializer turns non-String bodies into
     * JSON.
     */
    private val client = HttpClient {
        install(JsonFeature){
            serializer = KotlinxSerializer()
        }
        install(Logging) {
            logger = object: Logger {
                // A message goes to stdout only when verbose is set, but goes to onLog whenever
                // one was given. With LogLevel.BODY, headers and bodies are logged.
                override fun log(message: String) {
                    if (verbose) {
                        println("HttpClient: $message")
                    }
                    onLog?.invoke(message)
                }
            }
            level = LogLevel.BODY
        }
    }

    override fun <T, U> post(
        path: String,
        deserializationStrategy: DeserializationStrategy<U>,
        body: T,
        headers: Map<String, String>?,
        serializer: SerializationStrategy<T>?
    ): Observable<U> {
        return execute("POST", path, headers, null, deserializationStrategy, body)

    }

    override fun <T> get(
        path: String,
        deserializationStrategy: DeserializationStrategy<T>,
        queryParams: Map<String, String>?,
        headers: Map<String, String>?
    ): Observable<T> {
        return execute("GET", path, headers, queryParams, deserializationStrategy, null)
    }

    private fun <T> execute(method: String, path: String, headers: Map<String, String>?,
                            queryParams: Map<String, String>?,
                            deserializationStrategy: DeserializationStrategy<T>,
                            body: Any?): Observable<T> = observableOf(true).flatMapSingle {
        e {
            val httpRequest = HttpRequestBuilder()
            // Set before the caller's headers. Because they are appended, a caller Cache-Control
            // adds a second value rather than replacing this one.
            httpRequest.header(HttpHeaders.CacheControl, "no-cache")
            httpRequest.url {
                // Absolute https URLs are used as-is, anything else is resolved against the base URL
                if (path.startsWith("https://")) {
                    takeFrom(path)
                } else {
                    takeFrom(baseUrl + path)
                }
            }
            // Any method string other than "POST" becomes GET.
            httpRequest.method = if (method == "POST") HttpMethod.Post else HttpMethod.Get
            queryParams?.forEach {
                httpRequest.parameter(it.key, it.value)
            }
            // With a null body, the builder's default empty body is kept, so GET sends none.
            if (body != null) {
                httpRequest.body = body
            }
            headers?.forEach {
                httpRequest.headers.append(it.key, it.value)
            }
            // Printed on every call regardless of verbose, with the query parameters included.
            println("$method Api Call: ${httpRequest.url.buildString()}")
            val httpStatement = HttpStatement(httpRequest, client)
            try {
                // With Ktor's default response validation, a 4xx status throws
                // ClientRequestException here. For example, a 404 becomes HttpException(404, …)
                // carrying the response text.
                val response: String = httpStatement.execute().readText()
                try {
                    json().decodeFromString(deserializationStrategy, response)
                } catch (exception: SerializationException) {
                    throw my.com.fendavel.melneza.core.data.network.exception.SerializationException(exception.message, exception.cause)
                }
            } catch (exception: ClientRequestException) {
                throw HttpException(exception.response.status.value, exception.message, exception, exception.response.readText())
            } catch (exception: ServerResponseException) {
                // 5xx responses are kept in HttpException the same way.
                throw HttpException(exception.response.status.value, exception.message, exception, exception.response.readText())
            }

        }
    }
}
