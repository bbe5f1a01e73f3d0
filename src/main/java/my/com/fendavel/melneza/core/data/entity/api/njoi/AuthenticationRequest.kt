/*
 * Serializable request pairing a required smc string with a device ID.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationRequest(
    val smc: String,
    val deviceId: String
)
