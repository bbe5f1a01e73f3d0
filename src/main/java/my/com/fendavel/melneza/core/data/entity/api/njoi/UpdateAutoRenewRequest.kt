/*
 * Serializable Request body with a purchase code, where @Required makes autoRenew mandatory when
 * decoding despite its false default.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import request.Request
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAutoRenewRequest(
    @Required val autoRenew: Boolean = false,
    val purchaseCode: String
) : Request
