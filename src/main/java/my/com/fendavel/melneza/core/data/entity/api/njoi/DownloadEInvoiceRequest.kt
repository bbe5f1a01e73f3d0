/*
 * Serializable ApiRequest carrying one transaction id, which is required and has no default.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable
import request.ApiRequest

@Serializable
data class DownloadEInvoiceRequest(
    val transactionId: String,
) : ApiRequest
