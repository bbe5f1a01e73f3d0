/*
 * Serializable reward record whose nine fields are all nullable and default to null, so omitted
 * keys never fail decoding.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * redeemedAt stays a raw string, and no date parsing happens here.
 */
@Serializable
data class RewardResponse(
    val voucherCode: String? = null,
    val redeemedAt: String? = null,
    val from: String? = null,
    val voucherType: String? = null,
    val campaignType: String? = null,
    val viewed: Boolean? = null,
    val amount: Float? = null,
    val unit: String? = null,
    val prizeRank: Int? = null
)
