/*
 * Models media play counts per day, week, month and in total.
 */
package my.com.fendavel.melneza.core.data.entity.api.sfv

import kotlinx.serialization.Serializable

/**
 * Each count is null when its key is absent.
 */
@Serializable
data class MediaPlaysResponse(
    val day: Int? = null,
    val month: Int? = null,
    val week: Int? = null,
    val total: Int? = null,
)
