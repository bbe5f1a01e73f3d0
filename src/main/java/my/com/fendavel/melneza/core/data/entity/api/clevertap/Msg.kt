/*
 * Serializable message with background, content, tags and type; every field has a default, so
 * absent JSON keys still decode, with lists defaulting to empty rather than null.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Msg(
    val bg: String? = null,
    val content: List<Content>? = listOf(),
    val tags: List<String>? = listOf(),
    val type: String? = null
)
