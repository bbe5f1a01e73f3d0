/*
 * Serializable request body that carries one invoice identifier and is typed as an ApiRequest.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import api.ApiRequest
import kotlinx.serialization.Serializable

@Serializable
data class RequestEInvoiceRequest(
    val invoiceId: String
) : ApiRequest
