/*
 * Wraps a typed payload with a code and message; having no defaults, all three keys are required.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse<T>(
    val response: T,
    val responseCode: Int,
    val responseMessage: String
)
