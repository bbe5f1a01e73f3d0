/*
 * Serializable schedule entry whose four fields default to null, so any missing JSON key decodes
 * as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class EpgScheduleResponse(
    val episodeId: String? = null,
    val title: String? = null,
    val programId: String? = null,
    val channelTitle: String? = null
)
