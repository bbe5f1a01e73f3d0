package app.network.http

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import r.c.a.d.k0

interface ApiClient {
    /**
     * Both calls return a k0 of the decoded response; headers and query parameters may be null.
     */
    fun <T, U> post(path: String, deserializationStrategy: DeserializationStrategy<U>,
                    body: T, headers: Map<String, String>?, serializer: SerializationStrategy<T>?): k0<U>
    fun <T> get(path: String, deserializationStrategy: DeserializationStrategy<T>,
                queryParams: Map<String, String>?, headers: Map<String, String>?): k0<T>
}
