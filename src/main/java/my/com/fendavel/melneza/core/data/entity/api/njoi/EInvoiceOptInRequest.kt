/*
 * Serializable request body that carries an OTP code, its transaction id and an email; tin and id
 * may be left out as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable
import request.ApiRequest

@Serializable
data class EInvoiceOptInRequest(
    val otpCode: String,
    val otpTransactionId: String,
    val email: String,
    val tin: String? = null,
    val id: String? = null
) : ApiRequest
