package app.network.http

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import com.badoo.reaktive.observable.Observable

interface ApiClient {
    /**
     * Both calls return a Observable of the decoded response; headers and query parameters may be null.
     */
    fun <T, U> post(path: String, deserializationStrategy: DeserializationStrategy<U>,
                    body: T, headers: Map<String, String>?, serializer: SerializationStrategy<T>?): Observable<U>
    fun <T> get(path: String, deserializationStrategy: DeserializationStrategy<T>,
                queryParams: Map<String, String>?, headers: Map<String, String>?): Observable<T>
}
