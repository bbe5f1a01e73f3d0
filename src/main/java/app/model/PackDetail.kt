/*
 * Carries a package's full detail as a data class extending BaseContentDetail; defaults give an
 * empty "package" with no channels, offers or promotional contents.
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

data class PackDetail(
    override val id: String = "",
    override val title: String = "",
    override val type: String = "package",
    override val description: String = "",
    override val imageUrl: String = "",
    override val channels: List<ChannelInfo> = listOf(),
    override val offers: List<Offer> = listOf(),
    override val promotionalContents: List<PromotionalContent> = listOf()
) : BaseContentDetail()
