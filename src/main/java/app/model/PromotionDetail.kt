/*
 * Describes a promotion as a ContentDetail; constructor fields default to empty strings, with type
 * "promotion".
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

data class PromotionDetail(
    override val id: String = "",
    override val title: String = "",
    override val description: String = "",
    override val imageUrl: String = "",

    override val type: String = "promotion",
    val promotionalImageUrl: String = ""
) : ContentDetail {
    /**
     * These three getters always return empty lists, and because they sit in the class body they
     * are left out of equals, hashCode and copy.
     */
    override val channels: List<ChannelInfo>
    get() { return listOf() }

    override val offers: List<Offer>
    get() { return listOf() }

    override val promotionalContents: List<PromotionalContent>
    get() { return listOf() }

}
