/*
 * Serializable request body for adding a favourite; all six fields are nullable and default to
 * null, so any may be omitted.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable
import network.ApiRequest

@Serializable
data class AddFavoriteRequest(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val price: String? = null,
    val startingPrice: String? = null,
    val imageUrl: String? = null,
) : ApiRequest
