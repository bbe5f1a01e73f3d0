/*
 * Adapts EvleToDetailResponse and the app's models to the field and parameter names that the offer
 * mappers use. The extension properties read the response's id and logo fields under other names.
 * The functions named after the models take the mappers' parameter names and pass them on as the
 * models' named arguments.
 */
package offers.mapper

import app.model.BundleDetail
import app.model.ChannelInfo
import app.model.OfferSummary
import app.model.PackDetail
import app.model.PromotionalContent
import my.com.fendavel.melneza.core.data.entity.Offer
import my.com.fendavel.melneza.core.data.entity.api.njoi.EvleToDetailResponse

// The response and model fields under the names the mappers use.

val EvleToDetailResponse.evleToId: String? get() = id
val EvleToDetailResponse.Channel.channelId: String? get() = id
val EvleToDetailResponse.Channel.channelLogo: String? get() = logoUrl

/**
 * The named arguments id and logoUrl don't match this function's own parameters, so the call
 * resolves to the other ChannelInfo that takes them.
 */
fun ChannelInfo(channelId: String, channelLogo: String, stbNumber: String) =
    ChannelInfo(id = channelId, logoUrl = channelLogo, stbNumber = stbNumber)

/**
 * The mapper's name becomes the model's title. BundleDetail below maps its arguments the same way.
 */
fun PackDetail(id: String, name: String, type: String, description: String, imageUrl: String, channels: List<ChannelInfo>,
               offers: List<Offer>, promotionalContents: List<PromotionalContent>) =
    PackDetail(id = id, title = name, type = type, description = description, imageUrl = imageUrl, channels = channels,
        offers = offers, promotionalContents = promotionalContents)

fun BundleDetail(id: String, name: String, type: String, description: String, imageUrl: String, channels: List<ChannelInfo>,
                 offers: List<Offer>, promotionalContents: List<PromotionalContent>) =
    BundleDetail(id = id, title = name, type = type, description = description, imageUrl = imageUrl, channels = channels,
        offers = offers, promotionalContents = promotionalContents)

/** A package summary whose id the mapper passes as overViewDescription. */
fun OfferSummary(title: String, imageUrl: String, overViewDescription: String, position: Int, startingPrice: String) =
    OfferSummary(title = title, imageUrl = imageUrl, id = overViewDescription, position = position, startingPrice = startingPrice)
