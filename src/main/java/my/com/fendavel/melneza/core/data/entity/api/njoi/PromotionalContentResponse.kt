/*
 * Pairs an image URL with an sfvId; absent keys decode as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class PromotionalContentResponse(
    val imageUrl: String? = null,
    val sfvId: String? = null
)
