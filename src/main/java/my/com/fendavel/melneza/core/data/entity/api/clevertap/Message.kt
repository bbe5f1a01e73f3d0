/*
 * Serializable message with optional color and text; absent keys become null.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val color: String? = null,
    val text: String? = null
)
