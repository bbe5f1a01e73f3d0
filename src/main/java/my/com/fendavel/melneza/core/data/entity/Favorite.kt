/*
 * Serializable favorite item; id, type and updatedAt are fixed, while the display fields can be
 * changed in place.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Favorite(
    val id: String = "",
    val type: String = "",
    var title: String = "",
    var price: String? = null,
    var startingPrice: String? = null,
    var imageUrl: String = "",
    val updatedAt: String = "",
    var isDelisted: Boolean = false,
) {
    companion object {
        /**
         * Sets price to empty and startingPrice to 0.00 rather than leaving them null.
         */
        val EMPTY = Favorite(id = "", type = "", title = "", price = "", startingPrice = "0.00")
    }
}
