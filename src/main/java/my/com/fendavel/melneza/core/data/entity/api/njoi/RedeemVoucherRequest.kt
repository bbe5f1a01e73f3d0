/*
 * Serializable ApiRequest whose only field, serialNumber, must be present and non-null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import api.ApiRequest
import kotlinx.serialization.Serializable

@Serializable
data class RedeemVoucherRequest(
    val serialNumber: String
) : ApiRequest
