/*
 * Serializable announcement with an optional title and description; missing fields decode as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
class AnnouncementResponse(
    val title: String? = null,
    val description: String? = null
)
