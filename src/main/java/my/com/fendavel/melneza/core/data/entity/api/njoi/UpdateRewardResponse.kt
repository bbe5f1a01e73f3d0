/*
 * Serializable reply with nullable smc, voucherCode and status strings, all defaulting to null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRewardResponse(
    val smc: String? = null,
    val voucherCode: String? = null,
    val status: String? = null
)
