package my.com.fendavel.melneza.core.data.network.util

import app.App
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * The app's shared Json (App.json), with parse for decoding a string.
 */
object JsonUtil {
    val json = Parser(App.json)

    class Parser(private val json: Json) {
        fun <T> parse(deserializer: DeserializationStrategy<T>, string: String): T = json.decodeFromString(deserializer, string)
    }
}
