/*
 * Builds a content detail from an evle-to detail response. Channels, offers and promotional
 * contents are each mapped element by element, with offers going through OfferMapper. The response
 * type then picks either a pack or a bundle detail. Missing text fields become empty strings.
 */
package offers.mapper

import app.model.BaseContentDetail
import app.model.BundleDetail
import app.model.ChannelInfo
import app.model.PackDetail
import app.model.PromotionalContent
import my.com.fendavel.melneza.core.data.entity.api.njoi.EvleToDetailResponse

class EvleToDetailMapper {
    fun map( response: EvleToDetailResponse): BaseContentDetail {
        val mapper = OfferMapper()
        val id = response.evleToId.orEmpty()
        val name = response.title.orEmpty()
        val description = response.description.orEmpty()
        val imageUrl = response.imageUrl.orEmpty()
        // The channels, offers and promotionalContents lists are mapped without null checks, so
        // the response must always supply them.
        val channels = response.channels.map {
            ChannelInfo(
                channelId = it.channelId.orEmpty(),
                channelLogo = it.channelLogo.orEmpty(),
                stbNumber = it.stbNumber.orEmpty()
            )
        }
        val offers = response.offers.map {
            mapper.map(it)
        }
        val promotionalContents = response.promotionalContents.map {
            PromotionalContent(imageUrl = it.imageUrl.orEmpty(), sfvId = it.sfvId.orEmpty())
        }
        // Only the exact types "melneza" and "package" produce a PackDetail. Any other value, null
        // included, produces a BundleDetail. For example, "combo" gives a BundleDetail with type
        // "combo".
        return when (response.type) {
            "melneza", "package" -> {
                PackDetail(
                    id = id,
                    name = name,
                    type = response.type.orEmpty(),
                    description = description,
                    imageUrl = imageUrl,
                    channels = channels,
                    offers = offers,
                    promotionalContents = promotionalContents
                )
            }
            else -> {
                BundleDetail(
                    id = id,
                    name = name,
                    type = response.type ?: "bundle",
                    description = description,
                    imageUrl = imageUrl,
                    channels = channels,
                    offers = offers,
                    promotionalContents = promotionalContents
                )
            }
        }
    }
}
