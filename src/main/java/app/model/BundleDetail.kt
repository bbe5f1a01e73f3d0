/*
 * Bundle detail: a ContentDetail whose type defaults to "bundle" and which holds its own list of
 * channels.
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

/**
 * Every field has a default, so BundleDetail() builds with all strings and lists empty.
 */
data class BundleDetail(
    override val id: String = "",
    override val title: String = "",
    override val type: String = "bundle",
    override val description: String = "",
    override val imageUrl: String = "",
    override val channels: List<ChannelInfo> = emptyList(),
    override val offers: List<Offer> = emptyList(),
    override val promotionalContents: List<PromotionalContent> = emptyList()
) : BaseContentDetail()
