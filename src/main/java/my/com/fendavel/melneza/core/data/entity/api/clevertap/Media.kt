/*
 * Serializable media entry whose optional url decodes to null when absent.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val url: String? = null
)
