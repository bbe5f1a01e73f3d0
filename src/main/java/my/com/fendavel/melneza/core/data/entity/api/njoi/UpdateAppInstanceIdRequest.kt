/*
 * Serializable Request body carrying a single required app instance id.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import request.Request
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppInstanceIdRequest(
    val appInstanceId: String
) : Request
