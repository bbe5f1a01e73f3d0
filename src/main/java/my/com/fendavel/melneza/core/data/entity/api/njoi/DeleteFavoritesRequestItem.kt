/*
 * Serializable item naming one favorite by id and type, both defaulting to null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class DeleteFavoritesRequestItem(
    val id: String? = null,
    val type: String? = null
)
