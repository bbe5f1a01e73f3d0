/*
 * Models one entry of the detail payload's episodes list; all fields default to null, so keys
 * missing from the JSON decode as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class TvShowEpisodeResponse(
    val title: String? = null,
    val channelId: String? = null,
    val imageUrl: String? = null,
    val episodeNumber: String? = null,
    val datetime: String? = null,
    val duration: Int? = null,
    val detailUrl: String? = null,
    val siTrafficKey: String? = null
)
