/*
 * Every field is optional: an absent mainBalance becomes 0.0, but an explicit null stays null, and
 * other absent fields become null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class RedeemVoucherResponse(
    val mainBalance: Double? = 0.0,
    val mainBucketExpiry: String? = null,
    val packageExpiry: String? = null,
    val unit: String? = null,
    val voucherType: String? = null
)
