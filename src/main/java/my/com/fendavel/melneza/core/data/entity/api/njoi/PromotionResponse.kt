/*
 * Holds one decoded promotion; every field defaults to null, so absent keys decode as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionResponse(
    @SerialName(value = "id")
    val id: String? = null,
    @SerialName(value = "type")
    val type: String? = null,
    @SerialName(value = "title")
    val title: String? = null,
    @SerialName(value = "imageUrl")
    val imageUrl: String? = null,
    val promotionalImageUrl: String? = null,
)
