/*
 * Serializable response model for one favorite entry; every field is nullable, and price,
 * startingPrice and updatedAt stay as unparsed strings.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteResponse(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val price: String? = null,
    val startingPrice: String? = null,
    val imageUrl: String? = null,
    val updatedAt: String? = null
)
