/*
 * Holds one channel record for kotlinx.serialization; each field is a nullable string that
 * defaults to null, so missing keys still decode.
 */
package my.com.fendavel.melneza.core.data.entity.api.channel

import kotlinx.serialization.Serializable

@Serializable
data class ChannelResponse(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val stbNumber: String? = null,
    val language: String? = null,
    val category: String? = null,
    val startingPrice: String? = null
)
