/*
 * Maps the JSON key eInvoicePDF onto eInvoicePdf, and a missing key leaves it null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DownloadEInvoiceResponse(
    @SerialName("eInvoicePDF")
    val eInvoicePdf: String? = null,
)
