/*
 * Serializable reward update holding smc, voucherCode and status strings, each defaulting to
 * empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class UpdatedReward(
    val smc: String = "",
    val voucherCode: String = "",
    val status: String = "",
)
