/*
 * Turns a BaseResponse carrying a ChannelResponse list into ChannelSummary items in the same
 * order, used by ContentRepository.getBanners; every null field becomes an empty string except
 * type, which defaults to "0".
 */
package app.repository

import app.model.ChannelSummary
import my.com.fendavel.melneza.core.data.entity.api.channel.ChannelResponse

object ChannelListMapper : (BaseResponse) -> List<ChannelSummary> {
    override fun invoke(value: BaseResponse): List<ChannelSummary> {
        val response = value.response as List<ChannelResponse>
        return response.map {
            ChannelSummary(
                it.title ?: "",
                it.imageUrl ?: "",
                it.id ?: "",
                it.stbNumber ?: "",
                it.language ?: "",
                it.category ?: "",
                it.startingPrice ?: "",
                it.type ?: "0"
            )
        }
    }
}
