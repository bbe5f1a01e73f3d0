/*
 * Every field is nullable with a null default, so missing JSON keys still decode.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class EInvoiceDetailResponse(
    val phoneNumber: String? = null,
    val eInvoiceEnrollment: Boolean? = null,
    val isIdRequired: Boolean? = null,
    val isTinRequired: Boolean? = null
)
