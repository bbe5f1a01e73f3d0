/*
 * Detail of one channel. Its type defaults to "channel", and it adds language, category and
 * stbNumber to the ContentDetail fields.
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

data class ChannelDetail(
    override val id: String = "",
    override val type: String = "channel",
    override val title: String = "",
    override val description: String = "",
    override val imageUrl: String = "",
    val language: String = "",
    val category: String = "",
    val stbNumber: String = "",
    override val offers: List<Offer> = emptyList(),
    override val promotionalContents: List<PromotionalContent> = emptyList()
) : ContentDetail {
    /**
     * Always empty. It is not a constructor parameter, so the data class's copy() and equals()
     * ignore it.
     */
    override val channels: List<ChannelInfo>
        get() = emptyList()
}
