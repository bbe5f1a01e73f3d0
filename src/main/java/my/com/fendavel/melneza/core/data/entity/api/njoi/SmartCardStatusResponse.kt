/*
 * Decoded status entry pairing one smart card identifier with its status string.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so entries missing either key still decode.
 */
@Serializable
data class SmartCardStatusResponse(
    val smc: String? = null,
    val status: String? = null
)
