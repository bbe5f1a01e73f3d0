/*
 * Serializable day schedule that pairs day and date strings with a nullable list of TvShowResponse
 * entries.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleResponse(
    val dayOfWeek: String? = null,
    val date: String? = null,
    val tvShows: List<TvShowResponse>? = null
)
