/*
 * Serializable request item naming a voucher and whether it was viewed; both fields default to
 * null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRewardRequestItem(
    val voucherCode: String? = null,
    val viewed: Boolean? = null
) {

    /**
     * Shorthand that marks the given voucher as viewed.
     */
    constructor(voucherCode: String) : this(
        voucherCode = voucherCode,
        viewed = true
    )
}
