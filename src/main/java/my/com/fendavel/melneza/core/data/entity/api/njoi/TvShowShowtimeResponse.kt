/*
 * Serializable showtime entry; both fields default to null when missing.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class TvShowShowtimeResponse(
    val datetime: String? = null,
    val channelStbNumber: String? = null
)
