/*
 * Serializable icon reference; a missing url decodes as an empty string.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    @SerialName("url")
    val url: String = ""
)
