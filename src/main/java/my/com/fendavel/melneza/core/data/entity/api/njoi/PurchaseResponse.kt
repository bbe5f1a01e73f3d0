/*
 * Carries a purchase's transaction id, which stays null when the key is absent.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResponse(
    @SerialName(value = "transactionId")
    val transactionId: String? = null,
)
