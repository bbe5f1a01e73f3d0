/*
 * Models a detail response decoded with kotlinx.serialization, holding nested lists of channels,
 * offers and promotional contents, where every field has a default so absent keys decode to null
 * or an empty list.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "promotionalContent" fills the plural property promotionalContents.
 */
@Serializable
data class EvleToDetailResponse(
    @SerialName("id")
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val channels: List<Channel> = emptyList(),
    val offers: List<OfferResponse> = emptyList(),
    @SerialName("promotionalContent")
    val promotionalContents: List<PromotionalContent> = emptyList()
) {
    /**
     * The JSON keys "channelId" and "channelLogo" fill id and logoUrl.
     */
    @Serializable
    data class Channel(
        @SerialName("channelId")
        val id: String? = null,
        @SerialName("channelLogo")
        val logoUrl: String? = null,
        val stbNumber: String? = null
    )
    /**
     * Both fields default to null when their keys are absent.
     */
    @Serializable
    data class PromotionalContent(
        val imageUrl: String? = null,
        val sfvId: String? = null
    )
}
