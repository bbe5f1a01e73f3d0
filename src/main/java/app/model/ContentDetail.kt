/*
 * Common shape of content details: identity, text, image, channels, offers and promotional
 * contents.
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

interface ContentDetail {
    val id: String
    val title: String
    val type: String
    val description: String
    val imageUrl: String
    /**
     * ChannelDetail always returns an empty list here.
     */
    val channels: List<ChannelInfo>
    val offers: List<Offer>
    val promotionalContents: List<PromotionalContent>
}
