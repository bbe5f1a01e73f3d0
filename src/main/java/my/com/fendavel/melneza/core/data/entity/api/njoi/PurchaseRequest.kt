/*
 * Purchase body whose five fields have no defaults, so decoding fails if any key is missing.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseRequest(
    val purchaseCode: String,
    val lang: String,
    val deeplinkUrl: String,
    val notificationToken: String,
    val platform: String,
)
