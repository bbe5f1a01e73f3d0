/*
 * Models a serializable response holding an optional token and a list of keyed, named entries;
 * every field defaults to null when missing.
 */
package my.com.fendavel.melneza.core.data.entity.api.digitalfortress

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DfConfigResponse(
    val config: List<Config>? = null,
    val token: String? = null
) {
    /**
     * Each entry's value stays an untyped JsonObject rather than a fixed class.
     */
    @Serializable
    data class Config(
        val key: String? = null,
        val name: String? = null,
        val value: JsonObject? = null
    )
}
