/*
 * Serializable response with a single optional flag that decodes to null when the payload omits
 * it.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class RequestEInvoiceResponse(
    val enabled: Boolean? = null
)
