/*
 * Models a TV programme detail payload for kotlinx.serialization, nesting showtime and episode
 * lists; each field defaults to null, so keys absent from the input decode as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only showtimes is renamed, read from the JSON key showTimes; other keys must match property
 * names.
 */
@Serializable
data class TvShowDetailResponse(
    val title: String? = null,
    val channelStbNumber: String? = null,
    val shortSynopsis: String? = null,
    val programmeId: String? = null,
    val imageUrl: String? = null,
    val episodeId: String? = null,
    val datetime: String? = null,
    val duration: Int? = null,
    val cast: String? = null,
    val certification: String? = null,
    val isHd: Boolean? = null,
    val filter: String? = null,
    val subFilter: List<String>? = null,
    val eventId: String? = null,
    val serverDatetime: String? = null,
    @SerialName("showTimes")
    val showtimes: List<TvShowShowtimeResponse>? = null,
    val episodes: List<TvShowEpisodeResponse>? = null
)
