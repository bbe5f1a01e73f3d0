/*
 * Holds a serializable voucher's balance, expiry strings and unit, with voucherType defaulting to
 * monetary when absent.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Voucher(
    val mainBalance: Double?,
    val mainBucketExpiry: String? = null,
    val packageExpiry: String? = null,
    val unit: String? = null,
    val voucherType: String? = "monetary"
)
