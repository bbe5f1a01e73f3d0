/*
 * Serializable authentication result; token, type and isGreenField each default to null when
 * missing.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationResponse(
    val token: String? = null,
    val type: String? = null,
    val isGreenField: Boolean? = null
)
