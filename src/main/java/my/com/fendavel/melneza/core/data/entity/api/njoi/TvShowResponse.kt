/*
 * Serializable TV show entry whose fields all default to null when missing from input.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class TvShowResponse(
    val title: String? = null,
    val datetime: String? = null,
    val duration: Int? = null,
    val siTrafficKey: String? = null
)
