/*
 * Serializable request body carrying a list of smart card identifiers for a status lookup.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable
import request.ApiRequest

@Serializable
data class SmartCardStatusRequest(
    val smcList: List<String>
) : ApiRequest
