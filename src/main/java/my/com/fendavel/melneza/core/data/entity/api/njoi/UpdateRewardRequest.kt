/*
 * Serializable Request body whose items list is serialized under the name rewards and may be null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import request.Request
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRewardRequest(
    @SerialName("rewards") val items: List<UpdateRewardRequestItem>? = null
) : Request
