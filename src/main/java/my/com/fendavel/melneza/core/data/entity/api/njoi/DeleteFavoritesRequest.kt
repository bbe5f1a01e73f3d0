/*
 * Serializable request carrying the favourites to delete.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.ApiRequest

@Serializable
data class DeleteFavoritesRequest(
    @SerialName("favourites") val items: List<DeleteFavoritesRequestItem>? = null
) : ApiRequest
